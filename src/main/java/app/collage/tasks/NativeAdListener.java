/*
 * Result callback for the selected media screen. The value is tested only as a non-null true, so a
 * null value reaches the final branch without being unboxed. Each branch only calls getClass on
 * the activity, and reset is empty.
 */
package app.collage.tasks;

import app.listeners.ResultCallback;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.SelectedImageVidActivity;

/**
 * Result callback for the selected media screen that takes no action on any result.
 */
public final class NativeAdListener implements ResultCallback {

    public final SelectedImageVidActivity activity;

    public NativeAdListener(SelectedImageVidActivity selectedImageVidActivity) {
        this.activity = selectedImageVidActivity;
    }

    @Override
    public final void onResult(Boolean value) {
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
