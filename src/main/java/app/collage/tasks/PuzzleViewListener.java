/*
 * Holds a PuzzleViewActivity and implements PuzzleView.Listener without declaring any methods of
 * its own.
 */
package app.collage.tasks;

import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleView;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

public final class PuzzleViewListener implements PuzzleView.Listener {
    public final PuzzleViewActivity activity;

    public PuzzleViewListener(PuzzleViewActivity activity) {
        this.activity = activity;
    }
}
