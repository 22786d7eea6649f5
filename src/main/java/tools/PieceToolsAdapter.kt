/*
 * Reuses the tool list with six piece actions, forwarding each tapped tool through an adapter
 * object to the piece listener's onPieceFuncSelected.
 */
package tools

/** The actions for the selected collage piece. */
class PieceToolsAdapter(val pieceListener: OnPieceFuncItemSelected) : ToolsAdapter(
    object : OnToolSelected {
        override fun onToolSelected(toolType: ToolType) = pieceListener.onPieceFuncSelected(toolType)
    },
    listOf(
        ToolType.REPLACE, ToolType.FILTERS, ToolType.CROP, ToolType.ROTATE,
        ToolType.FLIP_HORIZONTAL, ToolType.FLIP_VERTICAL
    ),
) {
    interface OnPieceFuncItemSelected {
        fun onPieceFuncSelected(toolType: ToolType)
    }
}
