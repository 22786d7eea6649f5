/*
 * Adapts a Kotlin one-argument function to PickCollageApp.InitCallback. Each boolean result is
 * boxed and passed to the function, and the function's Unit result is dropped.
 */
package app.collage.tasks;

import application.PickCollageApp;

/**
 * Forwards the boolean result of a {@link PickCollageApp.InitCallback} to a function.
 */
public final class PermissionCallbackAdapter implements PickCollageApp.InitCallback {

    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;

    public PermissionCallbackAdapter(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> function1) {
        // The unchecked cast narrows the wildcard type so that invoke accepts a Boolean.
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) function1;
    }

    @Override
    public final void onResult(boolean result) {
        this.callback.invoke(Boolean.valueOf(result));
    }
}
