/*
 * Wraps exitPreview in a Runnable so it can be posted and run later. The static requestCode that
 * is read does not affect the call.
 */
package app.collage.tasks;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

/**
 * Leaves the preview screen.
 */
public final class PreviewRunnable implements Runnable {

    public final PreviewSavedMediaActivity activity;

    public PreviewRunnable(PreviewSavedMediaActivity previewSavedMediaActivity) {
        this.activity = previewSavedMediaActivity;
    }

    @Override
    public final void run() {
        PreviewSavedMediaActivity previewSavedMediaActivity = this.activity;
        int requestCode = PreviewSavedMediaActivity.requestCode;
        // exitPreview is called unconditionally, without checking whether the image was saved.
        previewSavedMediaActivity.exitPreview();
    }
}
