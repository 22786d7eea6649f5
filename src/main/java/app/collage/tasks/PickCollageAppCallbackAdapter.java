package app.collage.tasks;

import application.PickCollageApp;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/** Wraps a (boolean) -> unit lambda to implement InitCallback. */
public final class PickCollageAppCallbackAdapter implements PickCollageApp.InitCallback {
    /**
     * Held with an exact Boolean parameter type; the constructor's cast drops the wildcard so
     * invoke can be called directly.
     */
    public final Function1<Boolean, Unit> callback;

    public PickCollageAppCallbackAdapter(Function1<? super Boolean, Unit> function1) {
        this.callback = (Function1) function1;
    }

    @Override
    public final void onResult(boolean value) {
        // The primitive is boxed to Boolean before it is passed to the function.
        this.callback.invoke(value);
    }
}
