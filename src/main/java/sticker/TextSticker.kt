/*
 * Draws its properties' text as a sticker. The paint and text bounds read the colour, size and
 * text once, at construction. The measured text sets the intrinsic box that the sticker's matrix
 * transforms, and alpha is read from and written to the paint.
 */
package sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.ui.sticker.Sticker
import text.AddTextProperties

/** A sticker that draws a line of text in the colour and size of its properties. */
class TextSticker(val context: Context, val addTextProperties: AddTextProperties) : Sticker() {
    var isShowing: Boolean
        get() = visible
        set(value) {
            visible = value
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = addTextProperties.textColor
        textSize = addTextProperties.textSize
    }
    private val textBounds = Rect().also {
        paint.getTextBounds(addTextProperties.text, 0, addTextProperties.text.length, it)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        // The baseline sits at minus the ascent, so the top of the text starts at y = 0 inside the
        // intrinsic box.
        canvas.drawText(addTextProperties.text, 0f, -paint.ascent(), paint)
        canvas.restore()
    }

    override fun getAlpha(): Int = paint.alpha

    override fun getIntrinsicHeight(): Int = Math.max(1, (paint.descent() - paint.ascent()).toInt())

    /**
     * Width and height are never below 1, so an empty text still yields a non-zero box.
     */
    override fun getIntrinsicWidth(): Int = Math.max(1, Math.max(textBounds.width(), paint.measureText(addTextProperties.text).toInt()))

    override fun withAlpha(i: Int): Sticker {
        paint.alpha = i
        return this
    }
}
