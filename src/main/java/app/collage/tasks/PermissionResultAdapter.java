package app.collage.tasks;

import application.PickCollageApp;

/**
 * Forwards the boolean result of a {@link PickCollageApp.InitCallback} to a function.
 */
public final class PermissionResultAdapter implements PickCollageApp.InitCallback {

    /** Handler that receives the forwarded result. */
    public final if_.l_2<Boolean, af.g_2> callback;

    public PermissionResultAdapter(if_.l_2<? super Boolean, af.g_2> function1) {
        this.callback = (if_.l_2<Boolean, af.g_2>) function1;
    }

    /**
     * The result is boxed with Boolean.valueOf, so the function never receives null.
     */
    @Override
    public final void onResult(boolean result) {
        this.callback.b(Boolean.valueOf(result));
    }
}
