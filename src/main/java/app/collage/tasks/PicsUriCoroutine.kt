/*
 * Loads every path in parallel on the IO dispatcher and waits for all of them. The returned
 * Booleans follow path order, but the activity's bitmaps list fills in finish order.
 */
package app.collage.tasks

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class PicsUriCoroutine(
    val picPaths: ArrayList<String>,
    val activity: LongImageActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Boolean> {
        return picPaths.indices.map { index ->
            scope.async(Dispatchers.IO) {
                BitmapLoadCoroutine(activity, picPaths, index)()
            }
        }.awaitAll()
    }
}
