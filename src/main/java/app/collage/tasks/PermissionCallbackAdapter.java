package app.collage.tasks;

import application.PickCollageApp;

/**
 * Forwards the boolean result of a {@link PickCollageApp.InitCallback} to a function.
 */
public final class PermissionCallbackAdapter implements PickCollageApp.InitCallback {

    public final if_.l_2<Boolean, af.g_2> callback;

    public PermissionCallbackAdapter(if_.l_2<? super Boolean, af.g_2> function1) {
        this.callback = (if_.l_2<Boolean, af.g_2>) function1;
    }

    /**
     * Boolean.valueOf always boxes to a non-null value, so the function never receives null.
     */
    @Override
    public final void onResult(boolean result) {
        this.callback.b(Boolean.valueOf(result));
    }
}
