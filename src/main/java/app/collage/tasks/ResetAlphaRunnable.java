/*
 * Sets each of the puzzle screen's six tool panels back to alpha 1.0. A panel that is null is
 * skipped, so the runnable does not throw when only some panels are bound. These are the same
 * panels that DispatchRunnable kind 0 slides down.
 */
package app.collage.tasks;

import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

/**
 * Makes the tool panels of the puzzle screen fully opaque again.
 */
public final class ResetAlphaRunnable implements Runnable {

    public final PuzzleViewActivity activity;

    public ResetAlphaRunnable(PuzzleViewActivity puzzleViewActivity) {
        this.activity = puzzleViewActivity;
    }

    @Override
    public final void run() {
        PuzzleViewActivity puzzleViewActivity = this.activity;
        boolean ready = PuzzleViewActivity.picassoReady;
        // Each panel's alpha is set on its own, so the order of these six blocks has no effect on
        // the result.
        View view = puzzleViewActivity.changeLayoutLayout;
        if (view != null) {
            view.setAlpha(1.0f);
        }
        View view2 = puzzleViewActivity.stickerLayout;
        if (view2 != null) {
            view2.setAlpha(1.0f);
        }
        View view3 = puzzleViewActivity.textControl;
        if (view3 != null) {
            view3.setAlpha(1.0f);
        }
        View view4 = puzzleViewActivity.filterLayout;
        if (view4 != null) {
            view4.setAlpha(1.0f);
        }
        View view5 = puzzleViewActivity.changeBackgroundLayout;
        if (view5 != null) {
            view5.setAlpha(1.0f);
        }
        View view6 = puzzleViewActivity.listOfPieceControl;
        if (view6 != null) {
            view6.setAlpha(1.0f);
        }
    }
}
