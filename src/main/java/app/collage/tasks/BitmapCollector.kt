package app.collage.tasks

import android.graphics.Bitmap
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity
import kotlin.math.max
import loaders.BitmapCallback

class BitmapCollector(
    val bitmaps: ArrayList<Bitmap>,
    val expectedCount: Int,
    val activity: PuzzleViewActivity,
) : BitmapCallback {
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        var bmp = bitmap
        val width = bmp?.width?.toFloat()
        val height = bmp?.height?.toFloat()
        // scale down pictures whose sides differ too much
        val ratio = max(width!! / height!!, height / width)
        if (ratio > 1.3f) {
            bmp =
                Bitmap.createScaledBitmap(bmp!!, (width / ratio).toInt(), (height / ratio).toInt(), false)
        }
        bitmaps.add(bmp!!)
        // Pieces are added once, when exactly expectedCount bitmaps have arrived.
        if (bitmaps.size == expectedCount) {
            if (activity.albumFiles!!.size < activity.pieceLayout!!.count) {
                // reuse the loaded bitmaps when there are more pieces than pictures
                for (i in 0 until activity.pieceLayout!!.count) {
                    // With 2 bitmaps and 5 pieces this uses indexes 0,1,0,1,0.
                    activity.puzzleView!!.addPiece(bitmaps[i % bitmaps.size])
                }
            } else {
                val puzzleView = activity.puzzleView!!
                for (bmp2 in bitmaps) {
                    puzzleView.addPiece(bmp2)
                }
                puzzleView.postInvalidate()
            }
        }
        activity.loadTargets.remove(this)
    }

    // A picture that can't be read leaves its piece empty, so the others still reach the collage.
    override fun onBitmapFailed(exc: Exception) =
        onBitmapLoaded(Bitmap.createBitmap(activity.screenWidth, activity.screenWidth, Bitmap.Config.ARGB_8888))
}
