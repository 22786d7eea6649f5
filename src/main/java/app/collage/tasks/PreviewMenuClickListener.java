/*
 * Handles a menu click by calling performClick on the preview's back button. The menu action
 * therefore goes through the same handler as a real back-button tap.
 */
package app.collage.tasks;

import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

/**
 * Passes the click on to the back button of the preview screen.
 */
public final class PreviewMenuClickListener implements View.OnClickListener {

    public final PreviewSavedMediaActivity activity;

    public PreviewMenuClickListener(PreviewSavedMediaActivity previewSavedMediaActivity) {
        this.activity = previewSavedMediaActivity;
    }

    @Override
    public final void onClick(View view) {
        PreviewSavedMediaActivity previewSavedMediaActivity = this.activity;
        int requestCode = PreviewSavedMediaActivity.requestCode;
        // getBinding must return a bound layout. performClick runs the back button's listener at
        // once, on the calling thread.
        previewSavedMediaActivity.getBinding().backButton.performClick();
    }
}
