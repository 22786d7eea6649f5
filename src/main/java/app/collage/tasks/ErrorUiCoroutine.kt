/*
 * Clears the puzzle screen's loading state when filter thumbnails fail to build.
 */
package app.collage.tasks

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity

class ErrorUiCoroutine(
    val activity: PuzzleViewActivity,
) {
    operator fun invoke() {
        activity.setLoading(false)
    }
}
