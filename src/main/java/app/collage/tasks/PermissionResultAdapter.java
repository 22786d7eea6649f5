package app.collage.tasks;

import application.PickCollageApp;

/**
 * Forwards the boolean result of a {@link PickCollageApp.InitCallback} to a function.
 */
public final class PermissionResultAdapter implements PickCollageApp.InitCallback {

    /** Handler that receives the forwarded result. */
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;

    public PermissionResultAdapter(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> function1) {
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) function1;
    }

    /**
     * The result is boxed with Boolean.valueOf, so the function never receives null.
     */
    @Override
    public final void onResult(boolean result) {
        this.callback.invoke(Boolean.valueOf(result));
    }
}
