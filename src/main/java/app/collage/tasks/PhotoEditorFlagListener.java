/*
 * Each onResult overwrites the editor's adLoaded with the latest reported value, so only the most
 * recent report is kept. reset leaves the field untouched.
 */
package app.collage.tasks;

import app.listeners.ResultCallback;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PhotoEditorActivity;

/**
 * Stores the reported result in {@link PhotoEditorActivity#adLoaded}.
 */
public final class PhotoEditorFlagListener implements ResultCallback {

    public final PhotoEditorActivity activity;

    public PhotoEditorFlagListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public final void onResult(Boolean value) {
        // The value is written as given, with no null check in this method.
        this.activity.adLoaded = value;
    }

    @Override
    public final void reset() {
    }
}
