/*
 * Switches the puzzle screen into filter mode: shows the filter list, swaps the tools panel for
 * the filter panel, ends loading and freezes the collage.
 */
package app.collage.tasks

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity
import app.filter.FilterAdapter
import app.filter.FilterUtils

class AdapterSetupCoroutine(
    val activity: PuzzleViewActivity,
) {
    operator fun invoke() {

        // The adapter reads activity.stickerList, so FilteredBitmapCoroutine fills that list
        // before launching this.
        activity.filterRecyclerView!!.adapter =
            FilterAdapter(
                activity.stickerList,
                activity,
                activity.applicationContext,
                FilterUtils.filters.toList()
            )

        activity.slideDown(activity.toolsList)
        activity.slideUp(activity.filterLayout)
        activity.setLoading(false)

        activity.puzzleView!!.setEditingEnabled(false)
        activity.puzzleView!!.setTouchEnable(false)
        activity.setLoading(false)
    }
}
