package app.collage.tasks;


import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

/**
 * Runnable shared by several callers; {@code kind} selects the body and
 * {@code target} holds the object that body works on.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;

    /** Captured delegate; cast back to its original type by the case. */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 hides the tool panels of a PuzzleViewActivity target.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // hide the tool panels
            case 0:
                PuzzleViewActivity puzzleViewActivity = (PuzzleViewActivity) this.target;
                boolean ready = PuzzleViewActivity.picassoReady;
                puzzleViewActivity.slideDown(puzzleViewActivity.changeLayoutLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.stickerLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.textControl);
                puzzleViewActivity.slideDown(puzzleViewActivity.changeBackgroundLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.filterLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.listOfPieceControl);
                return;
        }
    }
}
