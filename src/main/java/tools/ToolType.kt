package tools

/** The collage editor's tools: the main list's panels and the selected piece's actions. */
enum class ToolType {
    NONE, LAYOUT, BORDER, RATIO, BG, STICKER, FILTERS, TEXT, CROP, FLIP_HORIZONTAL, FLIP_VERTICAL, ROTATE, REPLACE, PIECE
}
