/*
 * Loads the picture at index in picPaths, passing the activity's centerX and centerY, and appends
 * it to the shared bitmaps list.
 */
package app.collage.tasks

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity
import imaging.BitmapLoader

class BitmapLoadCoroutine(
    val activity: LongImageActivity,
    val picPaths: ArrayList<String>,
    val index: Int,
) {
    operator fun invoke(): Boolean {
        return activity.bitmaps.add(
            BitmapLoader.loadBitmap(activity.centerX, activity.centerY, picPaths[index])
        )
    }
}
