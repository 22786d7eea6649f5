/*
 * Closes the wrapped photo editor each time the callback fires. The Boolean is never read, so
 * true, false and null all finish it.
 */
package app.collage.tasks;

import app.listeners.ValueCallback;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PhotoEditorActivity;

/**
 * Closes the photo editor when the callback fires.
 */
public final class FinishActivityCallback implements ValueCallback {

    public final PhotoEditorActivity activity;

    public FinishActivityCallback(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public final void onChanged(Boolean value) {
        // finish is called unconditionally, with no check of the value or of the activity's own
        // state.
        this.activity.finish();
    }
}
