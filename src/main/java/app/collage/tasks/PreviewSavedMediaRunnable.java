/*
 * Runnable that calls saveImage on the PreviewSavedMediaActivity, so the save can be handed to
 * anything that takes a Runnable.
 */
package app.collage.tasks;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

public final class PreviewSavedMediaRunnable implements Runnable {
    public final PreviewSavedMediaActivity activity;

    public PreviewSavedMediaRunnable(PreviewSavedMediaActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PreviewSavedMediaActivity activity = this.activity;
        int i = PreviewSavedMediaActivity.DEFAULT_VALUE;
        activity.saveImage();
    }
}
