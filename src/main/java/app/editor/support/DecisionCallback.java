package app.editor.support;

import app.container.AppContainer;

import app.values.ValueSource;
import app.values.Defaults;

import app.listeners.ResultCallback;
import app.threadcontext.ContextKey;

import java.util.List;

public final class DecisionCallback implements ResultCallback, ValueSource {

    /**
     * Single shared instance, created once in the static initializer.
     */
    public static final app.editor.support.DecisionCallback INSTANCE;
    public static final ContextKey noDecision = new ContextKey("NO_DECISION");

    @Override
    public void onResult(Boolean res) {
    }

    @Override
    public void reset() {
    }

    @Override
    public Object getValue() {
        List defaults = Defaults.items;
        return (int) AppContainer.instance.getSettings().getCount();
    }

    static {
        app.editor.support.DecisionCallback instance = new app.editor.support.DecisionCallback();
        INSTANCE = instance;
    }

}
