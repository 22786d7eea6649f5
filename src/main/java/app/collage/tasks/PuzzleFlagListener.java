package app.collage.tasks;

import app.listeners.ResultCallback;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

/**
 * Stores the reported result in {@link PuzzleViewActivity#adLoaded}.
 */
public final class PuzzleFlagListener implements ResultCallback {

    public final PuzzleViewActivity activity;

    public PuzzleFlagListener(PuzzleViewActivity puzzleViewActivity) {
        this.activity = puzzleViewActivity;
    }

    /**
     * The value is passed to kotlin.jvm.internal.Intrinsics.c before it is written to adLoaded.
     */
    @Override
    public final void onResult(Boolean value) {
        PuzzleViewActivity puzzleViewActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        puzzleViewActivity.adLoaded = value;
    }

    /**
     * Nothing is cleared, so adLoaded keeps the last reported value.
     */
    @Override
    public final void reset() {
    }
}
