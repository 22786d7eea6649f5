/*
 * When no tool or the piece tool is active, selecting a piece hides the main action list, shows
 * the piece controls and marks the piece tool as current.
 */
package listeners

import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleView
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity
import puzzle.PuzzlePiece
import tools.ToolType

/** A selected collage piece brings up the piece tools. */
class PieceSelectedListener(val activity: PuzzleViewActivity) : PuzzleView.OnPieceSelectedListener {
    override fun onPieceSelected(piece: PuzzlePiece, position: Int) {
        // While another tool's panel is open, a selection changes nothing here.
        if (activity.currentToolType == ToolType.NONE || activity.currentToolType == ToolType.PIECE) {
            activity.slideDown(activity.puzzleActionsList)
            activity.slideUp(activity.listOfPieceControl)
            activity.currentToolType = ToolType.PIECE
        }
    }
}
