/*
 * Handles clicks in one of several ways, chosen by the integer mode fixed at construction, and
 * first casts the held activity to the type that mode expects. Mode 0 opens the privacy policy
 * page in an external viewer. Mode 1 routes clicks from the collage editor's tool panels by view
 * id, and every other mode opens this app's system details screen. In the editor branch, save
 * buttons copy the edited state from the puzzle view into fields on the activity and set the
 * current tool back to NONE, while close buttons defer to the activity's back handling. Mode and
 * activity must match, because every branch casts without checking.
 */
package app.home

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ad.pic.collage.maker.photo.editor.app.R
import app.collage.adapter.BackgroundPickerAdapter
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity
import tools.ToolType
import com.kabbodev.imagepicker.ui.image_picker.ImagePickerActivity

/**
 * The listener keeps no state of its own beyond the activity and mode, so one instance can be
 * attached to many buttons of the same screen.
 */
class ActivityClickListener(val activity: AppCompatActivity, val mode: Int) :
    View.OnClickListener {


    /**
     * Dispatch has two levels: first on mode, then, for mode 1, on view.id. A view id with no
     * matching branch falls through the inner when and does nothing.
     */
    override fun onClick(view: View) {
        when (mode) {
            MODE_CHANGE_PRIVACY_POLICY_CLICKED -> {
                // This local val shadows the property with a cast. If mode 0 is used with any
                // other activity type, the cast throws ClassCastException before the intent is
                // built.
                val activity = activity as HomeMainNavActivity

                val i: Intent = Intent(Intent.ACTION_VIEW,Uri.parse("http://www.policy-host.example/privacy-policy.html"))
                // startActivity throws ActivityNotFoundException when no installed app handles
                // ACTION_VIEW for the URI. Catching Exception turns that into a short toast
                // instead of a crash.
                try {
                    activity.startActivity(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        activity,
                        "No Application found to open the Policy URL",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            MODE_PUZZLELY_TAB_CLICK_LISTENER -> {
                val activity: PuzzleViewActivity = activity as PuzzleViewActivity
                when (view.id) {
                    // Confirms the layout tab by swapping the panels back to the tool list. It
                    // then reads the current layout, radian, padding and aspect ratio from the
                    // puzzle view into activity fields, so the confirmed values are kept on the
                    // activity.
                    R.id.imgSaveLayout -> {
                        activity.slideUp(activity.toolsList)
                        activity.slideDown(activity.layoutLayout)
                        activity.resetPuzzleConstraints()
                        activity.pieceLayout = activity.puzzleView!!.puzzleLayout
                        activity.savedRadian = activity.puzzleView!!.pieceRadian
                        activity.savedPadding = activity.puzzleView!!.piecePadding
                        activity.puzzleView!!.finishEditing(true)
                        activity.puzzleView!!.setTouchEnable(true)
                        activity.aspectRatio = activity.puzzleView!!.aspectRatio

                        activity.currentToolType = ToolType.NONE

                    }

                    // Confirms the background tab. It restores the tool list and touch handling,
                    // then records the view's current background into currentBackground, which
                    // must already be non-null.
                    R.id.imgSaveBackground -> {
                        activity.slideDown(activity.backgroundLayout)
                        activity.slideUp(activity.toolsList)
                        activity.resetPuzzleConstraints()
                        activity.puzzleView!!.finishEditing(true)
                        activity.puzzleView!!.setTouchEnable(true)
                       // backgroundResourceMode selects how the background is recorded. Mode 0 is
                       // treated as a plain color, so the int is copied and drawable is cleared.
                       // Mode 1 keeps the drawable with both flags false. Any other value keeps it
                       // with isDrawable true. For example, mode 2 ends with isColor=false,
                       // isDrawable=true and drawable set to the view's current background.
                       if(activity.puzzleView!!.backgroundResourceMode==0){
                           activity.currentBackground!!.isColor=true
                           activity.currentBackground!!.isDrawable=false
                           activity.currentBackground!!.value=(activity.puzzleView!!.background as ColorDrawable).color
                           activity.currentBackground!!.drawable=null
                       }else if(activity.puzzleView!!.backgroundResourceMode==1){
                           activity.currentBackground!!.isColor=false
                           activity.currentBackground!!.isDrawable=false
                           activity.currentBackground!!.drawable=activity.puzzleView!!.background
                       }else{
                           activity.currentBackground!!.isColor=false
                           activity.currentBackground!!.isDrawable=true
                           activity.currentBackground!!.drawable=activity.puzzleView!!.background
                       }
                       activity.currentToolType = ToolType.NONE
                    }

                    // Every close button in this branch, for layout, sticker, text, filter and
                    // background, only calls onBackPressed and leaves closing the panel to the
                    // activity.
                    R.id.imgCloseLayout -> {
                        activity.onBackPressed()
                    }
                    R.id.tv_change_layout -> {
                        activity.showLayoutTab()
                    }
                    R.id.tv_change_ratio -> {
                        activity.showRatioTab()
                    }
                    R.id.tv_change_border -> {
                        activity.showBorderTab()
                    }



                    R.id.tv_color -> {
                        activity.showColorTab()
                    }


                    // Builds a picker whose items are the drawables of every puzzle piece, in
                    // piece order, and shows it in backgroundList. selectedIndex -1 means no item
                    // starts highlighted.
                    R.id.tv_blur -> {

                        val drawables = ArrayList<Any>()
                        for (piece in activity.puzzleView!!.puzzlePieces!!) {
                            drawables.add(piece.drawable)
                        }
                        val adapter = BackgroundPickerAdapter(
                            activity.applicationContext,
                            activity,
                            drawables
                        )

                        adapter.selectedIndex = -1
                        activity.backgroundList!!.adapter = adapter
                        activity.backgroundList!!.visibility = View.VISIBLE
                        activity.blurTextView!!.setBackgroundResource(R.drawable.border_bottom)
                        activity.blurTextView!!.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.black
                            )
                        )
                        // The radian and color lists are hidden and their tabs restyled as
                        // unselected, so among these three sub-tabs only blur appears active.
                        activity.radianList!!.visibility = View.GONE
                        activity.radianTextView!!.setBackgroundResource(0)
                        activity.radianTextView!!.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.unselected_color
                            )
                        )
                        activity.colorList!!.visibility = View.GONE
                        activity.colorTextView!!.setBackgroundResource(0)
                        activity.colorTextView!!.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.unselected_color
                            )
                        )

                    }
                    // Mirrors the blur branch with radian as the active sub-tab, but reuses the
                    // adapter already set on radianList instead of building a new one.
                    R.id.tv_radian -> {
                        activity.radianList!!.visibility = View.VISIBLE
                        activity.radianTextView!!.setBackgroundResource(R.drawable.border_bottom)
                        activity.radianTextView!!.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.black
                            )
                        )
                        // Move the radian list back to its first item
                        activity.radianList!!.scrollToPosition(0)
                        (activity.radianList!!.adapter as BackgroundPickerAdapter?)!!.selectedIndex = -1
                        // Redraws every row after selectedIndex is reset to -1, so items already
                        // on screen are rebound with the cleared selection.
                        activity.radianList!!.adapter!!.notifyDataSetChanged()

                        activity.colorList!!.visibility = View.GONE
                        activity.colorTextView!!.setBackgroundResource(0)
                        activity.colorTextView!!.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.unselected_color
                            )
                        )
                        activity.backgroundList!!.visibility = View.GONE
                        activity.blurTextView!!.setBackgroundResource(0)
                        activity.blurTextView!!.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.unselected_color
                            )
                        )

                    }



                    // Clears the handled sticker first, so no text item stays selected when the
                    // text panel closes and the tool list comes back.
                    R.id.imgSaveText -> {
                        activity.puzzleView!!.setHandlingSticker(null)
                        activity.puzzleView!!.finishEditing(true)
                        activity.addTextView!!.visibility = View.GONE
                        activity.slideDown(activity.textControlLayout)
                        activity.slideUp(activity.toolsList)
                        activity.puzzleView!!.finishEditing(true)
                        activity.puzzleView!!.setTouchEnable(true)

                        activity.currentToolType = ToolType.NONE

                    }

                    // Confirms the sticker tab. It clears the handled sticker, hides the alpha
                    // seek bar and add-sticker view, moves both sticker panels and the tool list,
                    // and then re-enables touch on the puzzle view.
                    R.id.imgSaveSticker -> {
                        activity.puzzleView!!.setHandlingSticker(null)
                        activity.stickerAlphaSeekBar!!.visibility = View.GONE
                        activity.addStickerView!!.visibility = View.GONE
                        activity.slideUp(activity.stickerListLayout)
                        activity.slideDown(activity.stickerLayout)
                        activity.slideUp(activity.toolsList)
                        activity.puzzleView!!.finishEditing(true)
                        activity.puzzleView!!.setTouchEnable(true)

                        activity.currentToolType = ToolType.NONE

                    }

                    R.id.imgCloseSticker -> {
                        activity.onBackPressed()
                    }
                    R.id.imgCloseText -> {
                        activity.onBackPressed()
                    }
                    R.id.imgCloseFilter -> {
                        activity.onBackPressed()
                    }
                    // Confirming a filter only swaps the panels and resets the tool. No state is
                    // copied from the puzzle view here.
                    R.id.imgSaveFilter -> {
                        activity.slideDown(activity.filterLayout)
                        activity.slideUp(activity.toolsList)

                        activity.currentToolType = ToolType.NONE

                    }
                    R.id.imgCloseBackground -> {
                        activity.onBackPressed()
                    }

                }
            }
            else -> {
                // Reached for mode 2 and for any unknown mode. The cast throws if the listener was
                // built with a different activity type.
                val activity = activity as ImagePickerActivity
                // A package: URI naming this app makes ACTION_APPLICATION_DETAILS_SETTINGS open
                // this app's own details page, where the user can change its permissions.
                val uri: Uri = Uri.fromParts("package", activity.packageName, null)
                val settings: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                settings.addCategory(Intent.CATEGORY_DEFAULT)
                // NEW_TASK starts settings in its own task. NO_HISTORY and EXCLUDE_FROM_RECENTS
                // keep that screen off the back stack and out of the recents list once the user
                // leaves it.
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                settings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                settings.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

                activity.startActivity(settings)
            }

        }
    }

    companion object {
        /**
         * Values passed as mode. onClick matches 0 and 1 explicitly; 2 is defined for callers but
         * handled by the else branch.
         */
        const val MODE_CHANGE_PRIVACY_POLICY_CLICKED = 0
        const val MODE_PUZZLELY_TAB_CLICK_LISTENER = 1
        // Any mode other than the ones above opens the app settings screen
        const val MODE_IMAGE_PICKER_SETTINGS_CLICK_LISTENER = 2
    }
}
