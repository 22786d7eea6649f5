/*
 * Result callback for the photo editor. The value is tested only as a non-null true, so a null
 * value reaches the final branch without being unboxed. Each branch only calls getClass on the
 * activity, and reset is empty.
 */
package app.collage.tasks;

import app.listeners.ResultCallback;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PhotoEditorActivity;

/**
 * Result callback for the photo editor that takes no action on any result.
 */
public final class PhotoEditorNoopListener implements ResultCallback {

    public final PhotoEditorActivity activity;

    public PhotoEditorNoopListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public final void onResult(Boolean value) {
        // The same getClass call runs on every path, so the outcome is the same whatever the value
        // is.
        if (value != null && value) {
            this.activity.getClass();
        } else if (value != null && value) {
            this.activity.getClass();
        } else {
            this.activity.getClass();
        }
    }

    @Override
    public final void reset() {
    }
}
