/*
 * Result callback for the puzzle screen. The value is unboxed only after a non-null check, so null
 * is tolerated. Every path ends with getClass on the activity, and reset is empty.
 */
package app.collage.tasks;

import app.listeners.ResultCallback;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

/**
 * Result callback for the puzzle screen that takes no action on any result.
 */
public final class PuzzleNoopListener implements ResultCallback {

    public final PuzzleViewActivity activity;

    public PuzzleNoopListener(PuzzleViewActivity puzzleViewActivity) {
        this.activity = puzzleViewActivity;
    }

    @Override
    public final void onResult(Boolean value) {
        PuzzleViewActivity puzzleViewActivity = this.activity;
        // Both branches test the same non-null true condition, and neither keeps or acts on the
        // unboxed value.
        if (value != null && value) {
            value.booleanValue();
        } else if (value != null && value) {
            value.booleanValue();
        }
        puzzleViewActivity.getClass();
    }

    @Override
    public final void reset() {
    }
}
