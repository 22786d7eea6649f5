/*
 * Routes clicks from several views to one handler, switching first on type and then, for the
 * fragment, on the clicked view's id. For the image picker fragment it reads and changes the
 * fragment's shared selection state: the selected strip container, selectedImageIds and
 * selectedOrientations, which must stay index-aligned, and each grid item's selectedCount. The
 * count badge of a grid cell is refreshed only when that cell is on screen. For the preview
 * activity it may capture the preview container into AppState.currentBitmap, then either saves or
 * takes an exit path.
 */
package app.clicks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.collage.AppState
import app.collage.tasks.PreviewSavedMediaExitLambda
import com.ad.pic.collage.maker.photo.editor.app.ImageSelectFragment
import com.ad.pic.collage.maker.photo.editor.app.R
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity

/**
 * type picks the cast for target. 0 is ImageSelectFragment and 1 is PreviewSavedMediaActivity. A
 * target of the wrong type throws ClassCastException.
 */
class MultiClickListener(
    private val type: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A type other than 0 or 1 matches no branch, so the click is ignored.
        when (type) {

            // -------------------------
            // Fragment
            // -------------------------
            0 -> {
                val fragment = target as ImageSelectFragment

                val imgDeleteId = v.id

                // BACK
                if (imgDeleteId == R.id.imageBack) {
                    // Back only acts while the image grid is shown; while albums are already shown
                    // it just logs.
                    if (fragment.showingAlbums) {
                        Log.e("bucket", "d${fragment.showingAlbums}")
                    } else {
                        Log.e("backtrace", "d${fragment.showingAlbums}")
                        fragment.gridView!!.numColumns = 2
                        // Going back to the album view loads the grid items of the last albums
                        // entry, so albums must not be empty.
                        fragment.imageAdapter!!.items =
                            fragment.albums!![fragment.albums!!.size - 1].gridItems
                        fragment.imageAdapter!!.notifyDataSetChanged()
                        fragment.gridView!!.smoothScrollToPosition(0)
                        fragment.showingAlbums = true
                        fragment.albumTitleView!!.text = "Select Album"
                    }
                }

                // DELETE
                if (imgDeleteId == R.id.imageView_delete) {
                    val layout = v.parent as View
                    if (layout.parent != null) {
                        // The row's position in the selected strip indexes both
                        // selectedImageIds and selectedOrientations. Both lists must keep the
                        // same order as the container's children. The position is read before
                        // removeView because it is gone afterwards.
                        val location = (layout.parent as ViewGroup).indexOfChild(layout)
                        fragment.selectedContainer!!.removeView(layout)
                        fragment.selectedCountView!!.text =
                            "(" + fragment.selectedContainer!!.childCount + ")"
                        val imageId = fragment.selectedImageIds.removeAt(location)
                        fragment.selectedOrientations.removeAt(location)
                        // x indexes albums and y indexes that album's gridItems. On null, only
                        // the strip, the count and the lists change.
                        val index = fragment.findImagePosition(imageId)
                        if (index != null) {
                            val adapterIndex = index.x
                            val childIndex = index.y
                            val adapterState = fragment.albums!![adapterIndex]
                            val gridItem = adapterState.gridItems[childIndex]
                            // The count is lowered before the badge is looked up, so imgx holds
                            // the new value that the badge will show.
                            gridItem.selectedCount--
                            val imgx = gridItem.selectedCount
                            val gridItems = fragment.albums!![index.x].gridItems
                            // The identity check means the badge is touched only when the adapter
                            // currently shows this album's gridItems list; otherwise only the
                            // stored count changes.
                            if (gridItems === fragment.imageAdapter!!.items) {
                                val gridView = fragment.gridView
                                if (gridView!!.firstVisiblePosition <= index.y &&
                                    index.y <= gridView.lastVisiblePosition
                                ) {
                                    // getChildAt takes a position relative to the first visible
                                    // cell, so with firstVisiblePosition 10 and index.y 13 it
                                    // reads child 3.
                                    if (gridView.getChildAt(index.y - gridView.firstVisiblePosition) != null) {
                                        val selectedItemCount =
                                            gridView.getChildAt(index.y - gridView.firstVisiblePosition)
                                                .findViewById<TextView>(R.id.textViewSelectedItemCount)
                                        selectedItemCount.text = "" + imgx
                                        // At zero or below the badge is hidden, though its text is
                                        // still set first.
                                        if (imgx <= 0) {
                                            if (selectedItemCount.visibility == View.VISIBLE) {
                                                selectedItemCount.visibility = View.INVISIBLE
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // DELETE ALL
                if (imgDeleteId == R.id.delete_all) {
                    // This branch removes nothing: it shows removeAllView with slideInAnimation in
                    // place of the max-images and count views, and only when the strip has at
                    // least one row.
                    if (fragment.selectedContainer != null && fragment.selectedContainer!!.childCount != 0) {
                        fragment.removeAllView!!.visibility = View.VISIBLE
                        fragment.maxImagesView!!.visibility = View.INVISIBLE
                        fragment.selectedCountView!!.visibility = View.INVISIBLE
                        fragment.removeAllView!!.startAnimation(fragment.slideInAnimation)
                    }
                }

                // REMOVE ALL
                if (imgDeleteId == R.id.gallery_remove_all) {
                    // Nothing happens when the container is null.
                    if (fragment.selectedContainer != null) {
                        fragment.selectedContainer!!.removeAllViews()
                        if (fragment.selectedImageIds != null) {
                            if (fragment.selectedImageIds.size > 0) {
                                // Each stored id lowers its own grid item's count once, so an id
                                // that appears twice lowers that count by two. Every id must
                                // resolve through findImagePosition, since a null position throws
                                // here.
                                for (i in fragment.selectedImageIds.indices) {
                                    val imageId: Long = fragment.selectedImageIds[i]
                                    val index: Point = fragment.findImagePosition(imageId)!!
                                    val adapterState = fragment.albums!![index.x]
                                    val gridItem = adapterState.gridItems[index.y]
                                    gridItem.selectedCount--
                                    val gridItems = fragment.albums!![index.x].gridItems
                                    if (gridItems === fragment.imageAdapter!!.items) {
                                        val gridView = fragment.gridView
                                        if (gridView!!.firstVisiblePosition <= index.y &&
                                            index.y <= gridView.lastVisiblePosition
                                        ) {
                                            if (gridView.getChildAt(index.y - gridView.firstVisiblePosition) != null) {
                                                val selectedItemCount =
                                                    gridView.getChildAt(index.y - gridView.firstVisiblePosition)
                                                        .findViewById<TextView>(R.id.textViewSelectedItemCount)
                                                selectedItemCount.text =
                                                    "" + gridItem.selectedCount
                                                if (gridItem.selectedCount <= 0) {
                                                    if (selectedItemCount.visibility == View.VISIBLE) {
                                                        selectedItemCount.visibility = View.INVISIBLE
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The lists are cleared only after the loop, which still reads them.
                        // Clearing both keeps them aligned with the now empty container, so the
                        // count text below reads "(0)".
                        fragment.selectedImageIds?.clear()
                        fragment.selectedOrientations.clear()
                        fragment.selectedCountView!!.text =
                            "(" + fragment.selectedContainer!!.childCount + ")"
                        // Hides the gallery_remove_all view and shows the max_images and count
                        // views again.
                        fragment.requireView().findViewById<View>(R.id.gallery_remove_all)
                            .setVisibility(View.INVISIBLE)
                        fragment.requireView().findViewById<View>(R.id.max_images)
                            .setVisibility(View.VISIBLE)
                        fragment.selectedCountView!!.visibility = View.VISIBLE
                    }
                }

                // NEXT
                if (imgDeleteId == R.id.gallery_next) {
                    // NEXT passes control to proceedToNext without changing the strip here.
                    fragment.proceedToNext()
                }
            }

            // -------------------------
            // PreviewSavedMediaActivity
            // -------------------------
            1 -> {
                val activity = target as PreviewSavedMediaActivity
                // getStringExtra gives null for a missing extra, and null.toString() gives "null".
                // So a missing "from" takes this capture path, as does any value other than "" and
                // "LongImage".
                if ((activity.intent.getStringExtra("from") as String?).toString() != "" &&
                    (activity.intent.getStringExtra("from") as String?).toString() != "LongImage"
                ) {
                    AppState.pageIndex
                    activity.binding.previewContainer.isDrawingCacheEnabled = true
                    // The drawing-cache copy is used only for its size: a new ARGB_8888 bitmap of
                    // that width and height gets a fresh draw of the container, and that bitmap
                    // becomes AppState.currentBitmap.
                    val bitmap =
                        Bitmap.createBitmap(activity.binding.previewContainer.drawingCache)
                    val savedBitmap = bitmap?.let {
                        Bitmap.createBitmap(
                            it.width,
                            it.height,
                            Bitmap.Config.ARGB_8888,
                        )
                    }
                    savedBitmap?.let { activity.binding.previewContainer.draw(Canvas(it)) }
                    AppState.currentBitmap = savedBitmap
                }

                // The button's current label selects the action: exactly "Save Image" saves, and
                // any other text runs PreviewSavedMediaExitLambda through runWithExit.
                if (activity.binding.saveButton.text == "Save Image") {
                    activity.saveImage()
                } else {
                    activity.runWithExit(PreviewSavedMediaExitLambda(activity))
                }
            }
        }
    }
}
