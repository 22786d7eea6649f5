/*
 * Provides one shared, stateless ResultCallback whose two methods do nothing, for calls that
 * require a callback.
 */
package app.editor.support;

import app.listeners.ResultCallback;

/**
 * A result callback that ignores the result.
 */
public final class DecisionCallback implements ResultCallback {

    public static final app.editor.support.DecisionCallback INSTANCE;

    @Override
    public void onResult(Boolean res) {
    }

    @Override
    public void reset() {
    }

    static {
        // Created once in the static initializer when the class is first loaded.
        app.editor.support.DecisionCallback instance = new app.editor.support.DecisionCallback();
        INSTANCE = instance;
    }

}
