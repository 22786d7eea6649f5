package base

import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleView
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity
import tools.ToolType

/** With no piece selected the piece tools go away and the main tools come back. */
class PieceUnselectedListener(val activity: PuzzleViewActivity) : PuzzleView.OnPieceUnSelectedListener {
    override fun onPieceUnSelected() {
        if (activity.currentToolType == ToolType.PIECE) {
            activity.slideDown(activity.listOfPieceControl)
            activity.slideUp(activity.puzzleActionsList)
            activity.currentToolType = ToolType.NONE
        }
    }
}
