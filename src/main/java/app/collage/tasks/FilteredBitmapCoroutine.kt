/*
 * Builds filter thumbnails from the first collage piece and puts them in the activity's
 * stickerList. On success it hands off to AdapterSetupCoroutine on the main thread. On any
 * exception it runs ErrorUiCoroutine there instead.
 */
package app.collage.tasks

import android.graphics.drawable.BitmapDrawable
import android.media.ThumbnailUtils
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity
import app.filter.FilterUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import puzzle.PuzzlePiece

class FilteredBitmapCoroutine(
    val activity: PuzzleViewActivity,
) {
    operator fun invoke() {
        try {
            activity.stickerList.clear()
            activity.stickerList.addAll(
                FilterUtils.createFilterThumbnails(
                    (activity.puzzleView!!.getPuzzlePieces()[0] as PuzzlePiece).drawable.let {
                        // extractThumbnail crops the centre and scales it, so a 400 by 200 bitmap
                        // gives its middle 200 by 200 at 100 by 100.
                        ThumbnailUtils.extractThumbnail(
                            (it as BitmapDrawable).bitmap,
                            100,
                            100
                        )
                    },
                    activity
                )
            )

            CoroutineScope(Dispatchers.Main).launch {
                AdapterSetupCoroutine(activity)()
            }
        } catch (e: Exception) {
            e.printStackTrace()

            CoroutineScope(Dispatchers.Main).launch {
                ErrorUiCoroutine(activity)()
            }
        }
    }
}
