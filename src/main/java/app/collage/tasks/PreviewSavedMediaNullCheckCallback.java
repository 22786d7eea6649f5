/*
 * Accepts a nullable Boolean for a PreviewSavedMediaActivity without changing any state; reset is
 * empty too.
 */
package app.collage.tasks;

import app.listeners.ResultCallback;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

public final class PreviewSavedMediaNullCheckCallback implements ResultCallback {
    public final PreviewSavedMediaActivity activity;

    public PreviewSavedMediaNullCheckCallback(PreviewSavedMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean bool) {
        PreviewSavedMediaActivity activity = this.activity;
        // Both checks test for null before unboxing, so a null result returns quietly instead of
        // throwing.
        if (bool != null && bool) {
            bool.booleanValue();
        } else if (bool != null && bool) {
            bool.booleanValue();
        }
        activity.getClass();
    }

    @Override
    public final void reset() {
    }
}
