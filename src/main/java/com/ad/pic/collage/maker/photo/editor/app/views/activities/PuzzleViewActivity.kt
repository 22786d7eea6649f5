/*
 * Runs the collage editing screen. It lays the picked photos into a PuzzleView and lets the user
 * change layout, border, ratio, background, filters, stickers and text, and edit single pieces.
 * Each bottom tool opens through onToolSelected, which stores currentToolType and, for most tools,
 * a snapshot of the view's layout, ratio, padding, radian or background. onBackPressed reads that
 * type to slide the panel away and, for those tools, put the snapshot back. Heavy bitmap work runs
 * in coroutines on Default or IO, and results come back through Main-dispatcher launches that call
 * setLoading or touch puzzleView. Replacement photos arrive through onActivityResult and are
 * rotated and scaled before puzzleView.replace, while saving starts from onPermissionResult.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities

import app.collage.adapter.BackgroundPickerAdapter as BackgroundAdapter
import app.collage.adapter.PuzzleLayoutAdapter
import app.ads.AdManager as AdsManager
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import application.PickCollageApp
import aspect.AspectRatio
import app.collage.tasks.PermissionResultActivity as BaseActivity
import app.collage.tasks.ResetAlphaRunnable as DelayedStartRunnable
import app.collage.tasks.HomeNavigationCallback as ExitDialogCallback
import app.collage.tasks.PuzzleFlagListener as InterstitialLoadCallback
import app.collage.tasks.DispatchRunnable as LayoutInitRunnable
import app.collage.tasks.FilteredBitmapCoroutine as LoadFiltersTask
import app.collage.tasks.PuzzleNoopListener as NativeAdCallback
import base.PieceUnselectedListener
import app.collage.tasks.PuzzleLoadRunnable as PuzzleImagesLoader
import app.collage.tasks.SaveCollageCoroutine as SaveCollageTask
import app.home.PuzzleNavClickListener as AddStickerClickListener
import app.home.PuzzleStickerClickListener as AddTextClickListener
import app.home.PuzzleBackClickListener as ExitEditClickListener
import app.home.ActivityClickListener as PuzzleClickListener
import app.home.PuzzleSaveClickListener as SaveClickListener
import com.ad.pic.collage.maker.photo.editor.app.R
import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleLayout
import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleLayoutFactory
import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleView
import com.ad.pic.collage.maker.photo.editor.app.module.sticker.adapter.RecyclerTabLayout
import com.ad.pic.collage.maker.photo.editor.app.module.sticker.adapter.StickerTabAdapter
import common.PuzzleLayouts
import crop.CropDialogFragment
import dialogs.ExitDialog
import stickerevent.DeleteIconEvent
import stickerevent.FlipIconEvent
import com.ad.pic.collage.maker.photo.editor.app.module.collage.CollageController
import com.ad.pic.collage.maker.photo.editor.app.module.collage.MatrixUtils
import app.filter.FilterSelectionListener as FilterListener
import app.filter.FilterUtils
import com.squareup.picasso.Picasso
import pl.aprilapps.easyimage.EasyImage
import android.support.media.ExifInterface
import android.graphics.Matrix
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import keyboard.KeyboardHeightProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.PieceSelectedListener
import ratio.AspectRatioAdapter
import app.ui.sticker.HandleSticker as BitmapStickerIcon
import app.ui.sticker.DrawableSticker
import app.ui.sticker.Sticker
import app.ui.sticker.StickerView
import sticker.TextSticker
import stickerevent.ZoomIconEvent
import stickerlist.StickerAdapter
import text.AddTextProperties
import text.KeyboardHeightRunnable
import text.TextEditorDialogFragment
import tools.PieceToolsAdapter
import tools.ToolType
import tools.ToolsAdapter
import app.collage.adapter.BackgroundPickerAdapter
import app.filter.FilterPreviewDialog
import java.text.MessageFormat
import org.wysaid.common.SharedContext
import org.wysaid.nativePort.CGEImageHandler
import puzzle.PuzzlePiece

/**
 * Activity that implements the listener interfaces of its own adapters and dialogs, so tool picks,
 * ratio picks, sticker taps, background picks, filter choices, crop results and layout picks all
 * come back as calls on this class. Most view fields below are nullable and are filled by
 * findViewById in onCreate. Nearly every method dereferences them with !!, so no method that
 * touches a view may run before onCreate has assigned it.
 */
class PuzzleViewActivity : BaseActivity(), ToolsAdapter.OnToolSelected, AspectRatioAdapter.OnRatioSelected,
    StickerAdapter.OnClickSticker, BackgroundAdapter.OnBackgroundSelectedListener, FilterListener,
    CropDialogFragment.OnCropPhoto, FilterPreviewDialog.SaveListener,
    PieceToolsAdapter.OnPieceFuncItemSelected, PuzzleLayoutAdapter.OnLayoutSelectedListener {
    /**
     * Width of the display in pixels, read from displayMetrics.widthPixels during onCreate.
     */
    @JvmField
    var screenWidth: Int = 0
    @JvmField
    var stickerLayout: ConstraintLayout? = null
    @JvmField
    var textEditorDialogFragment: TextEditorDialogFragment? = null
    @JvmField
    var textControl: ConstraintLayout? = null
    @JvmField
    var addTextView: ImageView? = null
    /**
     * Set to true in onCreate only when the ad manager already holds an interstitial. Otherwise
     * loading starts there with an InterstitialLoadCallback and this stays false in this class.
     */
    @JvmField
    var adLoaded: Boolean = false
    @JvmField
    var changeLayoutLayout: ConstraintLayout? = null
    @JvmField
    var puzzleWrap: ConstraintLayout? = null
    @JvmField
    var filterLayout: ConstraintLayout? = null
    @JvmField
    var loadingView: RelativeLayout? = null
    @JvmField
    var puzzleView: PuzzleView? = null
    @JvmField
    var filterList: RecyclerView? = null
    /**
     * Layout the view started with, chosen from PuzzleLayouts by the number of album files. It is
     * overwritten with the view's current layout whenever the LAYOUT, BORDER or RATIO tool opens,
     * so onBackPressed can put that layout back with updateLayout.
     */
    @JvmField
    var puzzleLayout: PuzzleLayout? = null
    /**
     * Ratio snapshot that onBackPressed restores through setRatio(aspectRatio!!). It starts as 1:1
     * at the end of onCreate, so that call has a value even if no tool has stored one yet.
     */
    @JvmField
    var aspectRatio: AspectRatio? = null
    /**
     * One listener instance shared by every close and save button of the panels and by the tab
     * labels of the layout and background panels.
     */
    @JvmField
    var clickListener = PuzzleClickListener(this, 1)
    /**
     * Hidden until a sticker is added or touched; its progress mirrors the touched sticker's
     * alpha, and dragging it writes alpha back to puzzleView.currentSticker.
     */
    @JvmField
    var stickerAlphaSeekBar: SeekBar? = null
    @JvmField
    var colorList: RecyclerView? = null
    @JvmField
    var radianList: RecyclerView? = null
    @JvmField
    var backgroundList: RecyclerView? = null
    @JvmField
    var listOfPieceControl: RecyclerView? = null
    /**
     * Despite its name this is a RecyclerView; its adapter is the AspectRatioAdapter created in
     * onCreate, reached through the adapter property with a cast.
     */
    @JvmField
    var aspectRatioAdapter: RecyclerView? = null
    @JvmField
    var layoutList: RecyclerView? = null
    @JvmField
    var colorTextView: TextView? = null
    @JvmField
    var blurTextView: TextView? = null
    @JvmField
    var radianTextView: TextView? = null
    @JvmField
    var borderTextView: TextView? = null
    @JvmField
    var ratioTextView: TextView? = null
    @JvmField
    var layoutTextView: TextView? = null
    @JvmField
    var stickerListLayout: LinearLayout? = null
    @JvmField
    var adsContainerView: View? = null
    @JvmField
    var admobBannerLayout: FrameLayout? = null
    @JvmField
    var nativeAdsLayout: FrameLayout? = null
    /**
     * Single-thread executor, so any tasks given to it run one after another in the order they
     * were submitted.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val puzzleHandler = Handler(Looper.getMainLooper())
    /**
     * A second single-thread executor, separate from executor, so work queued here does not wait
     * behind work queued there.
     */
    val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Which tool panel is open. onToolSelected sets it before acting, and onBackPressed switches
     * on it. NONE means no panel is open, so back opens the exit dialog.
     */
    @JvmField
    var currentToolType: ToolType? = ToolType.NONE
    /**
     * Adapter for the bottom tool row. It is built with this activity, which implements
     * ToolsAdapter.OnToolSelected and receives picks in onToolSelected.
     */
    val iconsAdapter: ToolsAdapter = ToolsAdapter(this)
    @JvmField
    var puzzleActionsList: RecyclerView? = null
    /**
     * Adapter for the row of per-piece actions, built with this activity, which implements
     * PieceToolsAdapter.OnPieceFuncSelected.
     */
    val pieceControlAdapter: PieceToolsAdapter = PieceToolsAdapter(this)
    @JvmField
    var changeBackgroundLayout: ConstraintLayout? = null
    /**
     * Snapshot of the view background taken when the BG tool opens. isColor, isBitmap, drawableId
     * and drawable decide which branch onBackPressed uses to restore it. It starts as a white
     * colour item in onCreate.
     */
    @JvmField
    var currentBackground: BackgroundAdapter.BackgroundItem? = null
    @JvmField
    var radianSeekBar: SeekBar? = null
    @JvmField
    var paddingSeekBar: SeekBar? = null
    /**
     * Paths passed in the launching intent under "albumFiles". Its size selects the layout family,
     * and it must be present, since onCreate dereferences it with !!.
     */
    @JvmField
    var albumFiles: ArrayList<String>? = null
    /**
     * Original drawables of the puzzle pieces, captured once when FILTERS first opens. applyFilter
     * always filters these copies, so choosing a second filter starts from the originals instead
     * of stacking on the first.
     */
    @JvmField
    var filterBitmapDrawables: ArrayList<Drawable> = ArrayList()
    @JvmField
    var imagesList: ArrayList<Any> = ArrayList()
    @JvmField
    var croppedImages: ArrayList<Any> = ArrayList()
    /**
     * Watches the keyboard height for the text editor. It is created in onCreate, started in
     * onResume and dismissed in onPause, and both lifecycle methods assume it is non-null.
     */
    @JvmField
    var keyboardHeightHelper: KeyboardHeightProvider? = null
    @JvmField
    var borderLayout: LinearLayout? = null
    /**
     * Piece corner radius stored when a layout-type tool opens, put back by onBackPressed.
     */
    @JvmField
    var radianSavedValue: Float = 0.toFloat()
    /**
     * Piece padding stored when a layout-type tool opens, put back by onBackPressed.
     */
    @JvmField
    var paddingSavedValue: Float = 0.toFloat()
    @JvmField
    var addStickerView: ImageView? = null
    @JvmField
    var puzzleLayoutRoot: ConstraintLayout? = null

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of the activity in the
         * process. It makes Picasso.setSingletonInstance run at most once, because Picasso refuses
         * a second singleton.
         */
        @JvmField
        var picassoReady: Boolean = false
        /**
         * Request codes for picking, taking and picking-or-taking a picture; onActivityResult
         * compares the incoming code against these three.
         */
        private const val REQUEST_CODE_PICK_PICTURE = 4972
        private const val REQUEST_CODE_TAKE_PICTURE = 9068
        private const val REQUEST_CODE_PICK_PICTURE_CAM = 2924
    }

    /**
     * Shared by the padding and corner-radius seek bars; it tells them apart by view id.
     */
    var seekBarListener = object : SeekBar.OnSeekBarChangeListener {

        // Progress is an Int and is passed on as a float, so padding and radian only take whole
        // values while dragged. The view is redrawn after either change, and also for any other
        // seek bar id that reaches this listener.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            when (seekBar.id) {
                R.id.sk_border -> {
                    puzzleView!!.setPiecePadding(progress.toFloat())
                }
                R.id.sk_border_radius -> {
                    puzzleView!!.setPieceRadian(progress.toFloat())
                }
            }
            puzzleView!!.invalidate()
        }

        // Tints the progress drawable of the bar being dragged with a MULTIPLY colour filter.
        // onStopTrackingTouch is empty, so the tint stays after the finger lifts.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            when (seekBar.id) {
                R.id.sk_border -> {
                    paddingSeekBar!!.progressDrawable.setColorFilter(
                        Color.parseColor("#ccf1d2"),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
                R.id.sk_border_radius -> {
                    radianSeekBar!!.progressDrawable.setColorFilter(
                        Color.parseColor("#ccf1d2"),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * Sticker callbacks from puzzleView. Only delete, add, double tap, touch down and touch
     * outside do work, and all of them except double tap just show or hide the alpha bar.
     */
    var stickerEventListener: StickerView.OnStickerOperationListener = object : StickerView.OnStickerOperationListener {
        override fun onAddButtonClicked(sticker: Sticker) {

        }

        override fun onTouchDown() {

        }

        override fun onStickerClicked(sticker: Sticker) {

        }

        override fun onTouchDrag() {

        }

        override fun onTouchUp() {

        }

        // With the sticker gone there is nothing for the alpha bar to act on, so it is hidden.
        override fun onStickerDeleted(sticker: Sticker) {
            stickerAlphaSeekBar!!.visibility = View.GONE
        }

        // Setting progress can fire the alpha bar's change listener, which writes the same value
        // back to puzzleView.currentSticker.
        override fun onStickerAdded(sticker: Sticker) {
            stickerAlphaSeekBar!!.visibility = View.VISIBLE
            stickerAlphaSeekBar!!.progress = sticker.getAlpha()
        }

        override fun onStickerDragFinished(sticker: Sticker) {

        }

        // Only TextStickers can be edited this way; a double tap on any other sticker does
        // nothing.
        override fun onStickerDoubleTapped(sticker: Sticker) {
            if (sticker is TextSticker) {
                // The sticker is hidden and the selection dropped while the editor is open, so its
                // old text does not draw under the dialog.
                sticker.isShowing = false
                puzzleView!!.setHandlingSticker(null)

                // The editor is prefilled with the sticker's current properties rather than with
                // the defaults used by showTextEditor.
                val textInfo = sticker.addTextProperties
                val fragment = TextEditorDialogFragment()
                fragment.addTextProperties = textInfo
                fragment.show(supportFragmentManager, "TextEditorDialogFragment")
                textEditorDialogFragment = fragment
                // On back the sticker is only made visible again, not reselected, since the
                // handling sticker was cleared above.
                val textEditorListener = object : TextEditorDialogFragment.TextEditorListener {
                    override fun onBackButton() {
                        sticker.isShowing = true
                        puzzleView!!.invalidate()
                    }

                    override fun onDone(addTextProperties: AddTextProperties) {
                        // The edited text is not applied in place: the double-tapped sticker is removed
                        // and a new TextSticker is built from the returned properties.
                        puzzleView!!.stickers.remove(sticker)
                        puzzleView!!.addSticker(TextSticker(applicationContext, addTextProperties))
                    }
                }
                // Set through the field that was just assigned the same fragment, so the listener
                // ends up on the dialog that is showing.
                textEditorDialogFragment?.textEditorListener = textEditorListener
            }
        }

        // Keeps the alpha bar in step with whichever sticker was touched.
        override fun onStickerTouchedDown(sticker: Sticker) {
            stickerAlphaSeekBar!!.visibility = View.VISIBLE
            stickerAlphaSeekBar!!.progress = sticker.getAlpha()
        }

        // A touch outside every sticker ends the selection, so the alpha bar is hidden.
        override fun onStickerTouchOutside() {
            stickerAlphaSeekBar!!.visibility = View.GONE
        }

        override fun onStickerFlipped(sticker: Sticker) {
        }
    }

    /**
     * Opens a fresh text editor for a new text sticker and stores it in textEditorDialogFragment,
     * which the keyboard observer in onCreate uses to pass keyboard heights to it.
     */
    fun showTextEditor() {
        val textColor = androidx.core.content.ContextCompat.getColor(this, R.color.white)
        val bundle = Bundle()
        // The editor gets the starting text "Test" and white as its colour through these argument
        // keys.
        bundle.putString("extra_input_text", "Test")
        bundle.putInt("extra_color_code", textColor)
        val textEditorDialogFragment = TextEditorDialogFragment()
        textEditorDialogFragment.arguments = bundle
        textEditorDialogFragment.show(supportFragmentManager, "TextEditorDialogFragment")
        this.textEditorDialogFragment = textEditorDialogFragment

        textEditorDialogFragment.textEditorListener =
            object : TextEditorDialogFragment.TextEditorListener {

                // Only when the view holds no stickers at all is the activity's back handling run.
                // Reached from onToolSelected(TEXT), currentToolType is TEXT by then, so that path
                // closes the text panel and re-enables touch.
                override fun onBackButton() {
                    if (puzzleView!!.stickers.isEmpty()) {
                        this@PuzzleViewActivity.onBackPressed()
                    }
                }

                override fun onDone(addTextProperties: AddTextProperties) {
                    puzzleView!!.addSticker(TextSticker(applicationContext, addTextProperties))
                }
            }
    }

    /**
     * Shows the ratio tab of the layout panel. The ratio list is made visible and its label turned
     * black with the border_bottom underline, while the layout list and border controls are hidden
     * and their labels set to unselected_color with no background. changeLayout and changeBorder
     * do the same for their own tab, so after any of the three exactly one tab is shown.
     */
    fun setRatio() {
        aspectRatioAdapter!!.visibility = View.VISIBLE
        ratioTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        ratioTextView!!.setBackgroundResource(R.drawable.border_bottom)
        layoutList!!.visibility = View.GONE
        layoutTextView!!.setBackgroundResource(0)
        layoutTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.unselected_color
            )
        )
        borderLayout!!.visibility = View.GONE
        borderTextView!!.setBackgroundResource(0)
        borderTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.unselected_color
            )
        )
    }

    /**
     * Shows the layout tab: the layout list is visible and highlighted, and the border controls
     * and ratio list are hidden with plain labels.
     */
    fun changeLayout() {
        layoutList!!.visibility = View.VISIBLE
        layoutTextView!!.setBackgroundResource(R.drawable.border_bottom)
        layoutTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        borderLayout!!.visibility = View.GONE
        borderTextView!!.setBackgroundResource(0)
        borderTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.unselected_color
            )
        )
        aspectRatioAdapter!!.visibility = View.GONE
        ratioTextView!!.setBackgroundResource(0)
        ratioTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.unselected_color
            )
        )
    }

    /**
     * Sizes puzzleView to the largest box of the given ratio that fits inside puzzleWrap's height
     * and the display width. For 9:16 with a width of 1080 and a wrap height of 1200, height >
     * width, so height is 1200 and width is 1200 × 0.5625 = 675, which fits. For 1:1 with a wrap
     * height of 900, the else branch first tries 1080 × 1080, then clamps to 900 × 900.
     */
    override fun setRatio(aspectRatio: AspectRatio) {
        // Display width from the default display; it limits the puzzle width instead of
        // puzzleWrap's width.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val mPuzzleLayoutWidth = size.x

        // puzzleWrap must already be laid out. Before layout its height is 0, which makes both
        // sides 0.
        val maxHeight = puzzleWrap!!.height
        val maxWidth = mPuzzleLayoutWidth
        var puzzleViewWidth: Int
        var puzzleViewHeight: Int
        val width = aspectRatio.width
        val height = aspectRatio.height
        // Taller-than-wide ratios start from the full height and shrink to the full width if too
        // wide. Square and wide ratios start from the full width and shrink to the full height if
        // too tall.
        if (height > width) {
            puzzleViewHeight = maxHeight
            puzzleViewWidth = (puzzleViewHeight * (width.toFloat() / height.toFloat())).toInt()
            if (puzzleViewWidth >= maxWidth) {
                puzzleViewWidth = maxWidth
                puzzleViewHeight = (puzzleViewWidth / (width.toFloat() / height.toFloat())).toInt()
            }
        } else {
            // The width-first branch uses > on height, while the height-first branch above uses >=
            // on width, so an exact fit is kept here but recomputed there.
            puzzleViewWidth = maxWidth
            puzzleViewHeight = (puzzleViewWidth / (width.toFloat() / height.toFloat())).toInt()
            if (puzzleViewHeight > maxHeight) {
                puzzleViewHeight = maxHeight
                puzzleViewWidth = (puzzleViewHeight * (width.toFloat() / height.toFloat())).toInt()
            }
        }

        // New ConstraintLayout.LayoutParams carry no constraints, which is why every side is
        // connected again with a ConstraintSet right after.
        puzzleView!!.layoutParams = ConstraintLayout.LayoutParams(puzzleViewWidth, puzzleViewHeight)

        // Pinning all four sides to puzzleWrap keeps the resized view centred inside it.
        val set = ConstraintSet()
        set.clone(puzzleWrap)
        set.connect(puzzleView!!.id, ConstraintSet.TOP, puzzleWrap!!.id, ConstraintSet.TOP)
        set.connect(puzzleView!!.id, ConstraintSet.LEFT, puzzleWrap!!.id, ConstraintSet.LEFT)
        set.connect(puzzleView!!.id, ConstraintSet.BOTTOM, puzzleWrap!!.id, ConstraintSet.BOTTOM)
        set.connect(puzzleView!!.id, ConstraintSet.RIGHT, puzzleWrap!!.id, ConstraintSet.RIGHT)
        set.applyTo(puzzleWrap)
        puzzleView!!.setAspectRatio(aspectRatio)
    }

    /**
     * Applies a background item picked from a BackgroundAdapter and records its kind in the view's
     * background resource mode. Mode 0 means a colour, 2 a drawable, and 1 a resource id. The BG
     * branch of onToolSelected reads that mode back to snapshot the background.
     */
    private fun setBackgroundAdapter(squareView: BackgroundAdapter.BackgroundItem) {
        // For colour items drawableId holds the colour value itself, not a resource id.
        if (squareView.isColor) {
            puzzleView!!.setBackgroundColor(squareView.drawableId)
            puzzleView!!.setBackgroundResourceMode(0)
        } else if (squareView.drawable != null) {
            // The mode is set at once, but the drawable is only set later, in a coroutine that
            // hops from Default to Main. Code running right after this method still sees the old
            // background.
            puzzleView!!.setBackgroundResourceMode(2)
            CoroutineScope(Dispatchers.Default).launch {
                withContext(Dispatchers.Main) {
                    puzzleView!!.background = squareView.drawable
                }
            }
        } else {
            // Neither a colour nor a ready drawable, so drawableId is used as a drawable resource.
            puzzleView!!.setBackgroundResource(squareView.drawableId)
            puzzleView!!.setBackgroundResourceMode(1)
        }
    }

    /**
     * Shows the border tab and loads both seek bars from the view's current padding and radian.
     */
    fun changeBorder() {
        borderLayout!!.visibility = View.VISIBLE
        borderTextView!!.setBackgroundResource(R.drawable.border_bottom)
        borderTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        layoutList!!.visibility = View.GONE
        layoutTextView!!.setBackgroundResource(0)
        layoutTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.unselected_color
            )
        )
        aspectRatioAdapter!!.visibility = View.GONE
        ratioTextView!!.setBackgroundResource(0)
        ratioTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.unselected_color
            )
        )
        // Values are truncated to Int. Setting progress can run seekBarListener, which writes that
        // whole number back, so 15.7 becomes 15.
        radianSeekBar!!.progress = puzzleView!!.getPieceRadian().toInt()
        paddingSeekBar!!.progress = puzzleView!!.getPiecePadding().toInt()
    }

    /**
     * Shows the colour tab of the background panel and hides the radian and blur lists.
     */
    fun selectColorTab() {
        colorList!!.visibility = View.VISIBLE
        colorTextView!!.setBackgroundResource(R.drawable.border_bottom)
        colorTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        colorList!!.scrollToPosition(0)
        // A selectedIndex of -1 leaves no swatch highlighted, and notifyDataSetChanged redraws the
        // rows to match.
        val colorAdapter = colorList!!.adapter as BackgroundAdapter
        colorAdapter.selectedIndex = -1
        colorList!!.adapter!!.notifyDataSetChanged()

        radianList!!.visibility = View.GONE
        radianTextView!!.setBackgroundResource(0)
        radianTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.unselected_color
            )
        )
        backgroundList!!.visibility = View.GONE
        blurTextView!!.setBackgroundResource(0)
        blurTextView!!.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.unselected_color
            )
        )
    }

    /**
     * Entry point for the bottom tool row. The type is stored before branching, so any type,
     * including ones with an empty branch, decides what onBackPressed does next.
     */
    override fun onToolSelected(toolType: ToolType) {
        currentToolType = toolType
        when (toolType) {
            // LAYOUT, BORDER and RATIO share the same steps and differ only in the tab they show.
            // Each takes a snapshot of layout, ratio, radian and padding for onBackPressed, clears
            // the selection in both lists, slides the layout panel up over the tool row, and fits
            // puzzleWrap above the panel.
            ToolType.LAYOUT -> {
                // These four reads form the snapshot that onBackPressed restores.
                puzzleLayout = puzzleView!!.puzzleLayout
                aspectRatio = puzzleView!!.aspectRatio
                radianSavedValue = puzzleView!!.getPieceRadian()
                paddingSavedValue = puzzleView!!.getPiecePadding()
                // selectedPosition -1 marks no layout as picked, and notifyDataSetChanged makes
                // the rows show that.
                layoutList!!.scrollToPosition(0)
                (layoutList!!.adapter as PuzzleLayoutAdapter).selectedPosition = -1
                layoutList!!.adapter!!.notifyDataSetChanged()
                aspectRatioAdapter!!.scrollToPosition(0)
                (aspectRatioAdapter!!.adapter as AspectRatioAdapter).selectedIndex = -1
                aspectRatioAdapter!!.adapter!!.notifyDataSetChanged()
                // Order matters only for looks: the tab is chosen before the panel slides in, so
                // it does not switch visibly during the animation.
                changeLayout()
                slideUp(changeLayoutLayout)
                slideDown(puzzleActionsList)
                // Constraining puzzleWrap to the top of the panel shrinks the puzzle to the space
                // left above it. restorePuzzleWrap undoes this.
                attachPuzzleWrapAbove(changeLayoutLayout)
                // Piece and sticker touches are turned off while the panel is open and turned back
                // on only by onBackPressed.
                puzzleView!!.setStickersEnabled(false)
                puzzleView!!.setTouchEnable(false)
            }
            ToolType.BORDER -> {
                puzzleLayout = puzzleView!!.puzzleLayout
                aspectRatio = puzzleView!!.aspectRatio
                radianSavedValue = puzzleView!!.getPieceRadian()
                paddingSavedValue = puzzleView!!.getPiecePadding()
                layoutList!!.scrollToPosition(0)
                (layoutList!!.adapter as PuzzleLayoutAdapter).selectedPosition = -1
                layoutList!!.adapter!!.notifyDataSetChanged()
                aspectRatioAdapter!!.scrollToPosition(0)
                (aspectRatioAdapter!!.adapter as AspectRatioAdapter).selectedIndex = -1
                aspectRatioAdapter!!.adapter!!.notifyDataSetChanged()
                changeBorder()
                slideUp(changeLayoutLayout)
                slideDown(puzzleActionsList)
                attachPuzzleWrapAbove(changeLayoutLayout)
                puzzleView!!.setStickersEnabled(false)
                puzzleView!!.setTouchEnable(false)
            }
            ToolType.RATIO -> {
                puzzleLayout = puzzleView!!.puzzleLayout
                aspectRatio = puzzleView!!.aspectRatio
                radianSavedValue = puzzleView!!.getPieceRadian()
                paddingSavedValue = puzzleView!!.getPiecePadding()
                layoutList!!.scrollToPosition(0)
                (layoutList!!.adapter as PuzzleLayoutAdapter).selectedPosition = -1
                layoutList!!.adapter!!.notifyDataSetChanged()
                aspectRatioAdapter!!.scrollToPosition(0)
                (aspectRatioAdapter!!.adapter as AspectRatioAdapter).selectedIndex = -1
                aspectRatioAdapter!!.adapter!!.notifyDataSetChanged()
                setRatio()
                slideUp(changeLayoutLayout)
                slideDown(puzzleActionsList)
                attachPuzzleWrapAbove(changeLayoutLayout)
                puzzleView!!.setStickersEnabled(false)
                puzzleView!!.setTouchEnable(false)
            }
            // Opens the background panel on the colour tab and snapshots the current background
            // into currentBackground for onBackPressed.
            ToolType.BG -> {
                puzzleView!!.setStickersEnabled(false)
                puzzleView!!.setTouchEnable(false)
                selectColorTab()
                slideDown(puzzleActionsList)
                slideUp(changeBackgroundLayout)
                attachPuzzleWrapAbove(changeBackgroundLayout)
                // Mode 0 assumes the background is a ColorDrawable; any other drawable here makes
                // the cast throw.
                if (puzzleView!!.backgroundResourceMode == 0) {
                    currentBackground!!.isColor = true
                    currentBackground!!.isBitmap = false
                    currentBackground!!.drawableId =
                        (puzzleView!!.background as ColorDrawable).color
                } else if (puzzleView!!.backgroundResourceMode == 2) {
                    // Mode 2 keeps the drawable itself and marks the snapshot as a bitmap, so the
                    // back path restores it in mode 2.
                    currentBackground!!.isBitmap = true
                    currentBackground!!.isColor = false
                    currentBackground!!.drawable = puzzleView!!.background
                } else {
                    // In mode 1 a ColorDrawable background is stored as a bitmap snapshot, and a
                    // GradientDrawable as a plain drawable. Any other drawable leaves
                    // currentBackground unchanged from its last state.
                    if (puzzleView!!.background !is ColorDrawable) {
                        if (puzzleView!!.background is GradientDrawable) {
                            currentBackground!!.isBitmap = false
                            currentBackground!!.isColor = false
                            currentBackground!!.drawable = puzzleView!!.background
                        }
                    } else {
                        currentBackground!!.isBitmap = true
                        currentBackground!!.isColor = false
                        currentBackground!!.drawable = puzzleView!!.background
                    }
                }
            }
            // Only slides the sticker panel in and disables touch. Stickers are added later
            // through onAddSticker.
            ToolType.STICKER -> {
                puzzleView!!.setTouchEnable(false)
                slideDown(puzzleActionsList)
                slideUp(stickerLayout)
                puzzleView!!.setStickersEnabled(false)
                puzzleView!!.setTouchEnable(false)
            }
            // Opens the filter panel after queuing preview work on IO.
            ToolType.FILTERS -> {
                // Only the first time: later openings reuse the originals, which applyFilter needs
                // to keep filters from stacking.
                if (filterBitmapDrawables.isEmpty()) {
                    for (drawable in puzzleView!!.puzzlePieces) {
                        filterBitmapDrawables.add(drawable.drawable)
                    }
                }
                // Blocks touches until the loading view is cleared. Nothing in this branch clears
                // it, so the work launched next has to end with setLoading(false) or
                // showLoading(false).
                showLoading(true)
                // The task gets the activity and runs on the IO dispatcher, off the main thread.
                CoroutineScope(Dispatchers.IO).launch { LoadFiltersTask(this@PuzzleViewActivity)() }
                slideDown(puzzleActionsList)
                slideUp(filterLayout)
            }
            // Opens the text editor at once and the text panel behind it. addTextView is shown so
            // more text can be added later.
            ToolType.TEXT -> {
                puzzleView!!.setTouchEnable(false)
                puzzleView!!.setStickersEnabled(false)
                showTextEditor()
                slideDown(puzzleActionsList)
                slideUp(textControl)
                addTextView!!.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * Handles actions from the per-piece row. Each works on puzzleView's handling piece, and the
     * flip and rotate branches do nothing when none is selected.
     */
    override fun onPieceFuncSelected(toolType: ToolType) {
        when (toolType) {
            // Builds filter previews for the selected piece off the main thread, then opens the
            // preview dialog.
            ToolType.FILTERS -> {
                // The Main launch that shows loading is not awaited, so the thumbnails may start
                // before the loading view appears.
                CoroutineScope(Dispatchers.Default).launch {
                    CoroutineScope(Dispatchers.Main).launch {
                        showLoading(true)
                    }
                    // The piece must hold a BitmapDrawable; any other drawable makes the cast
                    // throw inside the coroutine.
                    val drawable = puzzleView!!.getHandlingPiece().drawable as BitmapDrawable
                    val list = FilterUtils.createFilterThumbnails(
                        ThumbnailUtils.extractThumbnail(drawable.bitmap, 100, 100),
                        this@PuzzleViewActivity
                    )
                    // showFilterDialog switches to Main itself, so it can be called from this
                    // Default coroutine.
                    showFilterDialog(list)
                }
            }
            // Hands the piece's bitmap to the crop dialog; the cropped result comes back in
            // onCropDone, which replaces the piece image.
            ToolType.CROP -> {
                val drawable = puzzleView!!.getHandlingPiece().drawable as BitmapDrawable
                val bitmap = drawable.bitmap
                val cropDialogFragment = CropDialogFragment()
                // The dialog receives the bitmap object itself and this activity as its crop
                // callback.
                cropDialogFragment.bitmap = bitmap
                cropDialogFragment.onCropPhoto = this
                cropDialogFragment.show(supportFragmentManager, "CropDialogFragment")
            }
            // Mirrors the image left to right around the centre of the piece's cell, so the image
            // stays over its cell.
            ToolType.FLIP_HORIZONTAL -> {
                val flipStatusList = puzzleView!!.handlingPiece
                if (flipStatusList != null) {
                    // Scaling x by -1 about the area centre flips the image in place, with no
                    // separate translation.
                    flipStatusList.matrix.postScale(
                        -1f, 1f, flipStatusList.area.centerX(),
                        flipStatusList.area.centerY()
                    )
                    // Every matrix change in this method is followed by record() on the piece and
                    // an invalidate.
                    puzzleView!!.handlingPiece!!.record()
                    puzzleView!!.invalidate()
                }
            }
            ToolType.FLIP_VERTICAL -> {
                val flipStatusList2 = puzzleView!!.handlingPiece
                if (flipStatusList2 != null) {
                    flipStatusList2.matrix.postScale(
                        1f, -1f, flipStatusList2.area
                            .centerX(), flipStatusList2.area.centerY()
                    )
                    puzzleView!!.handlingPiece!!.record()
                    puzzleView!!.invalidate()
                }
            }
            // Turns the image a quarter turn and then makes sure it still fills its cell, first by
            // scaling up and then by shifting.
            ToolType.ROTATE -> {
                val rotateStatusList = puzzleView!!.handlingPiece
                if (rotateStatusList != null) {
                    // postRotate(90) turns the image 90 degrees about the centre of the piece's
                    // area, not about the image's own centre.
                    rotateStatusList.matrix.postRotate(
                        90f,
                        rotateStatusList.area.centerX(),
                        rotateStatusList.area.centerY()
                    )
                    // d1 is the lower bound on the matrix scale, given by
                    // MatrixUtils.getMinMatrixScale for this piece.
                    val d1 = MatrixUtils.getMinMatrixScale(rotateStatusList)

                    // If the turned image is now scaled below d1, it is scaled up by the ratio.
                    // With a current scale of 0.8 and a d1 of 1.0, postScale(1.25) brings it to
                    // 1.0.
                    if (MatrixUtils.getMatrixScale(rotateStatusList.matrix) < d1) {
                        val center = PointF()
                        // The mapped bound is refreshed first, so the centre used for the scale
                        // matches the image after the rotation.
                        rotateStatusList.updateMappedBound()
                        rotateStatusList.mappedCenterPoint.x = rotateStatusList.mappedBound.centerX()
                        rotateStatusList.mappedCenterPoint.y = rotateStatusList.mappedBound.centerY()
                        center.set(rotateStatusList.mappedCenterPoint)
                        val scale = d1 / MatrixUtils.getMatrixScale(rotateStatusList.matrix)
                        rotateStatusList.matrix.postScale(scale, scale, center.x, center.y)
                    }
                    // From here the image's corners and the cell's corners are both turned by
                    // minus the matrix angle, so they can be compared as rectangles aligned with
                    // the axes.
                    val rotation = rotateStatusList.getMatrixAngle()
                    // MatrixUtils.tempMatrix is shared, so it is reset before each use here rather
                    // than assumed clean.
                    val rotationMatrix = MatrixUtils.tempMatrix
                    rotationMatrix.reset()
                    rotationMatrix.setRotate(-rotation)

                    // Eight floats hold four corner points as x,y pairs.
                    val currentPolyPoint = FloatArray(8)
                    val originalPolyPoint = FloatArray(8)

                    rotateStatusList.matrix.mapPoints(
                        rotateStatusList.mappedDrawablePoints,
                        rotateStatusList.drawablePoints
                    )
                    // currentPolyPoint gets the image corners and originalPolyPoint the cell
                    // corners, both in the unrotated frame.
                    rotationMatrix.mapPoints(currentPolyPoint, rotateStatusList.mappedDrawablePoints)
                    rotationMatrix.mapPoints(
                        originalPolyPoint,
                        MatrixUtils.getCornersFromRect(
                            rotateStatusList.area
                                .getAreaRect()
                        )
                    )

                    // If the image rectangle already contains the cell rectangle, no shift is
                    // needed and the block is skipped.
                    if (!MatrixUtils.trapToRect(currentPolyPoint)
                            .contains(MatrixUtils.trapToRect(originalPolyPoint))
                    ) {
                        // The corners are recomputed from the current matrix, since the scale step
                        // above may have changed it.
                        rotationMatrix.reset()
                        rotationMatrix.setRotate(-rotateStatusList.getMatrixAngle())
                        rotateStatusList.matrix.mapPoints(
                            rotateStatusList.mappedDrawablePoints,
                            rotateStatusList.drawablePoints
                        )

                        // A copy is taken so that rotating these points does not overwrite the
                        // piece's mappedDrawablePoints.
                        val newPolyPoint = rotateStatusList.mappedDrawablePoints.copyOf(
                            rotateStatusList.mappedDrawablePoints.size
                        )

                        val originalTempPolyPoint = MatrixUtils.getCornersFromRect(
                            rotateStatusList.area
                                .getAreaRect()
                        )

                        rotationMatrix.mapPoints(newPolyPoint)
                        rotationMatrix.mapPoints(originalTempPolyPoint)

                        // Both rectangles come from MatrixUtils.trapToRect over the corner arrays.
                        val currentPolyRect = MatrixUtils.trapToRect(newPolyPoint)
                        val originalPolyRect = MatrixUtils.trapToRect(originalTempPolyPoint)

                        // Signed gaps per edge, image minus cell. A positive left or top value
                        // means the image starts inside the cell; a negative right or bottom value
                        // means it ends short.
                        val v6 = currentPolyRect.left - originalPolyRect.left
                        val v7 = currentPolyRect.top - originalPolyRect.top
                        val v8 = currentPolyRect.right - originalPolyRect.right
                        val v9 = currentPolyRect.bottom - originalPolyRect.bottom

                        // Only gaps that leave part of the cell uncovered are kept. With image
                        // left 10 and right 400, and cell 0 to 320, the result is [10, 0, 0, 0].
                        val translation = floatArrayOf(
                            if (v6 <= 0f) 0f else v6, if (v7 <= 0f) 0f else v7,
                            if (v8 >= 0f) 0f else v8, if (v9 >= 0f) 0f else v9
                        )

                        // The gaps were measured in the unrotated frame. Rotating by +angle maps
                        // them back to view coordinates, and mapPoints treats the four floats as
                        // two x,y offsets.
                        rotationMatrix.reset()
                        rotationMatrix.setRotate(rotateStatusList.getMatrixAngle())
                        rotationMatrix.mapPoints(translation)
                        // The two offsets are summed and applied in reverse. In the example above
                        // that is translate(-10, 0), which moves the image left to close the gap.
                        rotateStatusList.translate(
                            -(translation[0] + translation[2]),
                            -(translation[1] + translation[3])
                        )
                    }
                    puzzleView!!.handlingPiece!!.record()
                    puzzleView!!.invalidate()
                }
            }
            // Starts a gallery pick whose result replaces the selected piece's image in
            // onActivityResult.
            ToolType.REPLACE -> {
                // commit() writes synchronously, so the stored value is in place before the picker
                // is launched.
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt("pl.aprilapps.easyphotopicker.type", 0).commit()
                // ACTION_PICK over external images, built by hand with an extra taken from a
                // preference.
                val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.putExtra(
                    "android.intent.extra.ALLOW_MULTIPLE",
                    PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean("pl.aprilapps.easyimage.allow_multiple", false)
                )
                // The result comes back to onActivityResult under REQUEST_CODE_PICK_PICTURE.
                startActivityForResult(intent, REQUEST_CODE_PICK_PICTURE)
            }
            else -> {
            }
        }
    }

    /**
     * Builds the images to save and starts the save task, but only when z is true.
     */
    override fun onPermissionResult(str: String, z: Boolean) {
        // When z is false nothing happens.
        if (z) {
            // Clearing the handling piece, line and selection state first keeps highlights out of
            // the saved image.
            val view = puzzleView!!
            view.handlingPiece = null
            view.previousHandlingPiece = null
            view.replacePiece = null
            view.handlingLine = null
            view.needChangePieces.clear()
            view.invalidate()

            // The first bitmap is 1920 wide with the view's height-to-width ratio. A 1080 × 1350
            // view gives 1080/1350 = 0.8 and a height of 2400. A view with zero width or height
            // gives an unusable size, so the view must be laid out.
            val bitmap = Bitmap.createBitmap(
                1920,
                (1920 / (view.width.toFloat() / view.height)).toInt(), Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            view.draw(canvas)

            // The second bitmap is drawn at the view's own size, after selectedArea is cleared.
            puzzleView!!.selectedArea = null
            val bitmap2 = Bitmap.createBitmap(puzzleView!!.width, puzzleView!!.height, Bitmap.Config.ARGB_8888)
            val canvas2 = Canvas(bitmap2)
            puzzleView!!.draw(canvas2)
            // Both bitmaps and the activity go to SaveCollageTask, which runs as the coroutine
            // body on Default.
            CoroutineScope(Dispatchers.Default).launch(block = SaveCollageTask(bitmap, bitmap2, this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Constrains puzzleWrap between the bottom of the ads container and the top of the given
     * panel, so the puzzle shrinks to the space above an open panel. The layout argument must be
     * non-null.
     */
    fun attachPuzzleWrapAbove(layout: ConstraintLayout?) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(puzzleLayoutRoot)
        // The ConstraintSet is cloned from the root first, so every constraint not reconnected
        // here stays as it was.
        constraintSet.connect(
            puzzleWrap!!.id,
            ConstraintSet.TOP,
            adsContainerView!!.id, ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            puzzleWrap!!.id,
            ConstraintSet.LEFT,
            puzzleLayoutRoot!!.id, ConstraintSet.LEFT
        )
        // This bottom edge is the only constraint that differs from restorePuzzleWrap.
        constraintSet.connect(
            puzzleWrap!!.id,
            ConstraintSet.BOTTOM,
            layout!!.id, ConstraintSet.TOP
        )
        constraintSet.connect(
            puzzleWrap!!.id,
            ConstraintSet.RIGHT,
            puzzleLayoutRoot!!.id, ConstraintSet.RIGHT
        )
        constraintSet.applyTo(puzzleLayoutRoot)
    }

    /**
     * Puts puzzleWrap back between the ads container and the tool row. The back path calls this
     * when a panel closes.
     */
    fun restorePuzzleWrap() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(puzzleLayoutRoot)
        constraintSet.connect(
            puzzleWrap!!.id,
            ConstraintSet.TOP,
            adsContainerView!!.id, ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            puzzleWrap!!.id,
            ConstraintSet.LEFT,
            puzzleLayoutRoot!!.id, ConstraintSet.LEFT
        )
        // Anchoring to the tool row gives the puzzle the space it has when no panel is open.
        constraintSet.connect(
            puzzleWrap!!.id,
            ConstraintSet.BOTTOM,
            puzzleActionsList!!.id, ConstraintSet.TOP
        )
        constraintSet.connect(
            puzzleWrap!!.id,
            ConstraintSet.RIGHT,
            puzzleLayoutRoot!!.id, ConstraintSet.RIGHT
        )
        constraintSet.applyTo(puzzleLayoutRoot)
    }

    /**
     * Called when a sticker is tapped in a StickerAdapter. It adds the bitmap as a
     * DrawableSticker, hides the sticker list and shows the add button. The STICKER back path
     * later reads that button's visibility.
     */
    override fun onAddSticker(bitmap: Bitmap) {
        puzzleView!!.addSticker(DrawableSticker(BitmapDrawable(resources, bitmap)))
        slideDown(stickerListLayout)
        addStickerView!!.visibility = View.VISIBLE
    }

    /**
     * Builds the whole screen. It starts the ads, configures puzzleView and the first layout for
     * the number of album files, wires every panel, list, seek bar, sticker page and keyboard
     * observer, and ends with a square 1:1 puzzle and currentToolType NONE.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.puzzle_layout)

        // A fresh interstitial is requested only when none is held yet. Otherwise the one held is
        // treated as loaded.
        if ((application as PickCollageApp).appContainer.adManager?.interstitialAd == null) {
            (application as PickCollageApp).appContainer.adManager
                ?.loadInterstitial(this, InterstitialLoadCallback(this))
        } else {
            adLoaded = true
        }

        // This soft input mode is set only on SDK levels below 26.
        if (Build.VERSION.SDK_INT < 26) {
            window.setSoftInputMode(48)
        }

        val window = window

        // Clearing the translucent status flag lets statusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = androidx.core.content.ContextCompat.getColor(this, R.color.primary_color)

        // Needed before any tool opens, since attachPuzzleWrapAbove and restorePuzzleWrap
        // constrain puzzleWrap to this view.
        adsContainerView = findViewById(R.id.adsContainer)
        screenWidth = resources.displayMetrics.widthPixels
        val dimensionPixelSize = resources.displayMetrics.heightPixels

        Log.i("TAG", "initializedPicasso:$picassoReady")
        // Install the Picasso singleton once per process. A failure is only logged, and the flag
        // is set either way, so the install is not tried again.
        if (!picassoReady) {
            try {
                val applicationContext: Context = applicationContext
                Picasso.setSingletonInstance(Picasso.Builder(applicationContext).build())
            } catch (e: Exception) {
                Log.e("TAG", "Error:$e")
            }
            picassoReady = true
        }

        // allow_multiple is stored as false; the REPLACE action reads it back for the picker's
        // multiple-selection extra, so that picker allows a single image.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("pl.aprilapps.easyimage.allow_multiple", false).commit()
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("pl.aprilapps.easyimage.copy_picked_images", false).commit()

        // The exit-edit button gets its own listener, built with this activity.
        findViewById<View>(R.id.exitEditMode).setOnClickListener(ExitEditClickListener(this, 1))

        loadingView = findViewById(R.id.loadingView)
        admobBannerLayout = findViewById(R.id.admob_banner)
        nativeAdsLayout = findViewById(R.id.native_ads_parent)

        // Anything that fails here, including a missing ad manager hit by !!, is caught and
        // printed, and the screen goes on without a banner.
        try {
            val adsManager: AdsManager? = (application as PickCollageApp).appContainer.adManager
            val layout = admobBannerLayout!!
            val defaultDisplay = windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            defaultDisplay.getMetrics(metrics)
            val density = metrics.density
            // The banner frame is not laid out yet in onCreate, so its width is usually 0 and the
            // screen width is used instead.
            val adWidthPixels = admobBannerLayout!!.width.toFloat()
            // The adaptive banner size takes a width in dp. A width of 1080 px at a density of
            // 2.625 gives 411.
            adsManager!!.loadBanner(
                this, layout,
                com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this,
                    ((if (adWidthPixels == 0f) metrics.widthPixels.toFloat() else adWidthPixels) / density).toInt()
                ), null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A native ad is requested only when ads have not been removed. Inside this branch the
        // removed flag passed along is therefore false.
        if (!(application as PickCollageApp).appContainer.adConfig.isAdsRemoved(false)) {
            (application as PickCollageApp).appContainer.adManager!!.loadNativeAd(
                this,
                (application as PickCollageApp).appContainer.adConfig.isAdsRemoved(false),
                "native_small_button_start",
                nativeAdsLayout!!,
                false,
                NativeAdCallback(this)
            )
        }

        puzzleView = findViewById(R.id.puzzle_view)
        puzzleWrap = findViewById(R.id.wrapPuzzleView)
        filterLayout = findViewById(R.id.filterLayout)
        filterList = findViewById(R.id.rvFilterView)
        filterList?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        puzzleActionsList = findViewById(R.id.rvConstraintTools)
        puzzleActionsList?.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        puzzleActionsList?.adapter = iconsAdapter
        listOfPieceControl = findViewById(R.id.rvPieceControl)
        listOfPieceControl?.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        listOfPieceControl?.adapter = pieceControlAdapter
        paddingSeekBar = findViewById(R.id.sk_border)
        paddingSeekBar?.setOnSeekBarChangeListener(seekBarListener)
        radianSeekBar = findViewById(R.id.sk_border_radius)
        radianSeekBar?.setOnSeekBarChangeListener(seekBarListener)

        val bundle = Bundle()
        // Required: a missing extra makes the !! below throw and the activity fails to start.
        albumFiles = intent.getStringArrayListExtra("albumFiles")

        // The first layout offered for this image count is used as the starting layout; an empty
        // list for that count would throw here.
        puzzleLayout = PuzzleLayouts.getPuzzleLayouts(albumFiles!!.size)[0] as PuzzleLayout

        // The layout is set before the drawing options that follow it.
        puzzleView!!.setPuzzleLayout(puzzleLayout)
        puzzleView?.setTouchEnable(true)
        puzzleView?.setNeedDrawLine(false)
        puzzleView?.setNeedDrawOuterLine(false)
        puzzleView?.setLineSize(4)
        puzzleView?.setPiecePadding(6f)
        puzzleView?.setPieceRadian(15f)
        puzzleView?.setLineColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
        puzzleView?.setSelectedLineColor(
            androidx.core.content.ContextCompat.getColor(this, R.color.primary_color)
        )
        puzzleView?.setHandleBarColor(
            androidx.core.content.ContextCompat.getColor(this, R.color.primary_color)
        )
        puzzleView?.setAnimateDuration(300)

        // These two listeners get the activity and are what turn piece selection into the piece
        // action row.
        puzzleView?.setOnPieceSelectedListener(PieceSelectedListener(this))

        puzzleView?.setOnPieceUnSelectedListener(PieceUnselectedListener(this))

        // Posting defers the image load to the main thread after onCreate has returned, instead of
        // running it inside onCreate.
        puzzleView?.post(PuzzleImagesLoader(this))

        // All these buttons share clickListener, which has to tell them apart by the view it is
        // given.
        findViewById<View>(R.id.imgCloseLayout).setOnClickListener(clickListener)
        findViewById<View>(R.id.imgSaveLayout).setOnClickListener(clickListener)
        findViewById<View>(R.id.imgCloseSticker).setOnClickListener(clickListener)
        findViewById<View>(R.id.imgCloseFilter).setOnClickListener(clickListener)
        findViewById<View>(R.id.imgCloseBackground).setOnClickListener(clickListener)
        findViewById<View>(R.id.imgSaveSticker).setOnClickListener(clickListener)
        findViewById<View>(R.id.imgCloseText).setOnClickListener(clickListener)
        findViewById<View>(R.id.imgSaveText).setOnClickListener(clickListener)
        findViewById<View>(R.id.imgSaveFilter).setOnClickListener(clickListener)
        findViewById<View>(R.id.imgSaveBackground).setOnClickListener(clickListener)

        changeLayoutLayout = findViewById(R.id.changeLayoutLayout)

        borderLayout = findViewById(R.id.change_border)

        layoutTextView = findViewById(R.id.tv_change_layout)
        layoutTextView?.setOnClickListener(clickListener)

        borderTextView = findViewById(R.id.tv_change_border)
        borderTextView?.setOnClickListener(clickListener)

        ratioTextView = findViewById(R.id.tv_change_ratio)
        ratioTextView?.setOnClickListener(clickListener)

        colorTextView = findViewById(R.id.tv_color)
        colorTextView?.setOnClickListener(clickListener)

        radianTextView = findViewById(R.id.tv_radian)
        radianTextView?.setOnClickListener(clickListener)

        blurTextView = findViewById(R.id.tv_blur)
        blurTextView?.setOnClickListener(clickListener)

        // The layout list offers every layout for the current image count. onLayoutSelected
        // receives the picked item.
        val puzzleLayoutAdapter = PuzzleLayoutAdapter()

        layoutList = findViewById(R.id.puzzleList)
        layoutList?.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        layoutList?.adapter = puzzleLayoutAdapter
        puzzleLayoutAdapter.layouts = PuzzleLayouts.getPuzzleLayouts(albumFiles!!.size)
        // bitmaps is set to null explicitly before the data refresh.
        puzzleLayoutAdapter.bitmaps = null
        puzzleLayoutAdapter.notifyDataSetChanged()
        puzzleLayoutAdapter.listener = this
        // The ratio adapter reports picks to setRatio(AspectRatio) on this activity through its
        // listener.
        val ratioAdapter = AspectRatioAdapter(0)
        ratioAdapter.listener = this

        aspectRatioAdapter = findViewById(R.id.radioLayout)
        aspectRatioAdapter?.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        aspectRatioAdapter?.adapter = ratioAdapter

        textControl = findViewById(R.id.textControl)

        // The add-text button stays hidden until the TEXT tool opens.
        addTextView = findViewById(R.id.addNewText)
        addTextView?.visibility = View.GONE
        addTextView?.setOnClickListener(AddTextClickListener(this, 1))

        stickerListLayout = findViewById(R.id.wrapStickerList)

        val stickerViewPager = findViewById<ViewPager>(R.id.sticker_viewpaper)

        stickerLayout = findViewById(R.id.stickerLayout)

        // Hidden until a sticker is added or touched, by stickerEventListener.
        stickerAlphaSeekBar = findViewById(R.id.stickerAlpha)
        stickerAlphaSeekBar?.visibility = View.GONE
        stickerAlphaSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Does nothing when no sticker is current, because of the safe calls.
                puzzleView?.currentSticker?.setAlpha(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        val saveButton = findViewById<ImageButton?>(R.id.save)
        saveButton?.setOnClickListener(SaveClickListener(this, 1))
        // Hidden at start; onAddSticker shows it and the STICKER back path hides it.
        addStickerView = findViewById(R.id.addNewSticker)
        addStickerView?.visibility = View.GONE
        addStickerView?.setOnClickListener(AddStickerClickListener(this, 1))

        // Builds the three sticker handle icons: delete, zoom and flip. Each gets an icon
        // drawable, an int and a name, and each is paired with the event object that handles taps
        // on it.
        val ic_clear = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp)

        val deleteIcon = BitmapStickerIcon(
            ic_clear,
            0,
            "REMOVE"
        )
        deleteIcon.iconEvent =
            DeleteIconEvent()

        val rotate = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.scale_icon)
        val expandIcon = BitmapStickerIcon(
            rotate,
            3,
            "ZOOM"
        )
        expandIcon.iconEvent =
            ZoomIconEvent()

        // for flip sticker

        val flip = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.flip_icon)
        val flipIcon = BitmapStickerIcon(
            flip,
            1,
            "FLIP"
        )
        flipIcon.iconEvent =
            FlipIconEvent()

        // The list order given here is the order the view receives the icons in.
        puzzleView?.setIcons(listOf(deleteIcon, expandIcon, flipIcon))
        // Icons are switched on and a redraw is posted, so the change shows even if this runs
        // before the first draw.
        puzzleView?.let {
            it.showIcons = true
            it.postInvalidate()
        }

        // Routes sticker events to stickerEventListener, which drives the alpha bar and the
        // double-tap text editing.
        puzzleView?.onStickerOperationListener = stickerEventListener

        // Six sticker pages. Each page's grid is built only when the pager asks for it.
        stickerViewPager.adapter = object : androidx.viewpager.widget.PagerAdapter() {

            // Inflates a page with a four-column grid of sticker paths for this position. The
            // grid's StickerAdapter reports taps to this activity, which adds the sticker in
            // onAddSticker.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Inflated with no parent and added to the container by hand below, as
                // PagerAdapter requires.
                val view =
                    LayoutInflater.from(baseContext)
                        .inflate(R.layout.sticker_items, null, false)
                val rv =
                    view.findViewById<RecyclerView>(R.id.rv)
                rv.setHasFixedSize(true)
                val stickerList = ArrayList<String>()
                rv.layoutManager = GridLayoutManager(applicationContext, 4)
                // Positions 0 to 5 each have a list. Any other position would get an empty grid,
                // but getCount keeps positions within that range.
                when (position) {
                    0 -> {
                        stickerList.add("sticker/beard/b1.webp")
                        stickerList.add("sticker/beard/b2.webp")
                        stickerList.add("sticker/beard/b3.webp")
                        stickerList.add("sticker/beard/b4.webp")
                        stickerList.add("sticker/beard/b5.webp")
                        stickerList.add("sticker/beard/b6.webp")
                        stickerList.add("sticker/beard/b7.webp")
                        stickerList.add("sticker/beard/b8.webp")
                        stickerList.add("sticker/beard/b9.webp")
                        stickerList.add("sticker/beard/b10.webp")
                        stickerList.add("sticker/beard/b11.webp")
                        stickerList.add("sticker/beard/b12.webp")
                        stickerList.add("sticker/beard/b13.webp")
                        stickerList.add("sticker/beard/b14.webp")
                        stickerList.add("sticker/beard/b15.webp")
                        stickerList.add("sticker/beard/b16.webp")
                        stickerList.add("sticker/beard/b17.webp")
                        stickerList.add("sticker/beard/b18.webp")
                        stickerList.add("sticker/beard/b19.webp")
                        stickerList.add("sticker/beard/b20.webp")
                        stickerList.add("sticker/beard/b21.webp")
                        stickerList.add("sticker/beard/b22.webp")
                        stickerList.add("sticker/beard/b23.webp")
                        stickerList.add("sticker/beard/b24.webp")
                        stickerList.add("sticker/beard/b25.webp")
                        rv.adapter = StickerAdapter(
                            applicationContext,
                            stickerList,
                            this@PuzzleViewActivity
                        )
                    }
                    1 -> {
                        stickerList.add("sticker/cheek/01.webp")
                        stickerList.add("sticker/cheek/02.webp")
                        stickerList.add("sticker/cheek/03.webp")
                        stickerList.add("sticker/cheek/04.webp")
                        stickerList.add("sticker/cheek/05.webp")
                        stickerList.add("sticker/cheek/06.webp")
                        stickerList.add("sticker/cheek/07.webp")
                        stickerList.add("sticker/cheek/08.webp")
                        stickerList.add("sticker/cheek/09.webp")
                        stickerList.add("sticker/cheek/10.webp")
                        stickerList.add("sticker/cheek/11.webp")
                        stickerList.add("sticker/cheek/12.webp")
                        stickerList.add("sticker/cheek/13.webp")
                        stickerList.add("sticker/cheek/14.webp")
                        stickerList.add("sticker/cheek/15.webp")
                        stickerList.add("sticker/cheek/16.webp")
                        stickerList.add("sticker/cheek/17.webp")
                        stickerList.add("sticker/cheek/18.webp")
                        stickerList.add("sticker/cheek/19.webp")
                        stickerList.add("sticker/cheek/20.webp")
                        stickerList.add("sticker/cheek/21.webp")
                        stickerList.add("sticker/cheek/22.webp")
                        stickerList.add("sticker/cheek/23.webp")
                        stickerList.add("sticker/cheek/24.webp")
                        stickerList.add("sticker/cheek/25.webp")
                        stickerList.add("sticker/cheek/26.webp")
                        stickerList.add("sticker/cheek/27.webp")
                        stickerList.add("sticker/cheek/28.webp")
                        stickerList.add("sticker/cheek/29.webp")
                        stickerList.add("sticker/cheek/30.webp")
                        stickerList.add("sticker/cheek/31.webp")
                        stickerList.add("sticker/cheek/32.webp")
                        stickerList.add("sticker/cheek/33.webp")
                        stickerList.add("sticker/cheek/34.webp")
                        stickerList.add("sticker/cheek/35.webp")
                        stickerList.add("sticker/cheek/36.webp")
                        stickerList.add("sticker/cheek/37.webp")
                        stickerList.add("sticker/cheek/38.webp")
                        stickerList.add("sticker/cheek/39.webp")
                        stickerList.add("sticker/cheek/40.webp")
                        stickerList.add("sticker/cheek/41.webp")
                        stickerList.add("sticker/cheek/42.webp")
                        stickerList.add("sticker/cheek/43.webp")
                        stickerList.add("sticker/cheek/44.webp")
                        stickerList.add("sticker/cheek/45.webp")
                        stickerList.add("sticker/cheek/46.webp")
                        stickerList.add("sticker/cheek/47.webp")
                        rv.adapter = StickerAdapter(
                            applicationContext,
                            stickerList,
                            this@PuzzleViewActivity
                        )
                    }
                    2 -> {
                        stickerList.add("sticker/glasses/01.webp")
                        stickerList.add("sticker/glasses/02.webp")
                        stickerList.add("sticker/glasses/03.webp")
                        stickerList.add("sticker/glasses/04.webp")
                        stickerList.add("sticker/glasses/05.webp")
                        stickerList.add("sticker/glasses/06.webp")
                        stickerList.add("sticker/glasses/07.webp")
                        stickerList.add("sticker/glasses/08.webp")
                        stickerList.add("sticker/glasses/09.webp")
                        stickerList.add("sticker/glasses/10.webp")
                        stickerList.add("sticker/glasses/11.webp")
                        stickerList.add("sticker/glasses/12.webp")
                        stickerList.add("sticker/glasses/13.webp")
                        stickerList.add("sticker/glasses/14.webp")
                        stickerList.add("sticker/glasses/15.webp")
                        stickerList.add("sticker/glasses/16.webp")
                        stickerList.add("sticker/glasses/17.webp")
                        stickerList.add("sticker/glasses/18.webp")
                        stickerList.add("sticker/glasses/19.webp")
                        stickerList.add("sticker/glasses/20.webp")
                        stickerList.add("sticker/glasses/21.webp")
                        stickerList.add("sticker/glasses/22.webp")
                        stickerList.add("sticker/glasses/23.webp")
                        stickerList.add("sticker/glasses/24.webp")
                        stickerList.add("sticker/glasses/25.webp")
                        stickerList.add("sticker/glasses/26.webp")
                        stickerList.add("sticker/glasses/27.webp")
                        stickerList.add("sticker/glasses/28.webp")
                        stickerList.add("sticker/glasses/29.webp")
                        stickerList.add("sticker/glasses/30.webp")
                        stickerList.add("sticker/glasses/31.webp")
                        stickerList.add("sticker/glasses/32.webp")
                        stickerList.add("sticker/glasses/33.webp")
                        stickerList.add("sticker/glasses/34.webp")
                        stickerList.add("sticker/glasses/35.webp")
                        stickerList.add("sticker/glasses/36.webp")
                        stickerList.add("sticker/glasses/37.webp")
                        stickerList.add("sticker/glasses/38.webp")
                        stickerList.add("sticker/glasses/39.webp")
                        stickerList.add("sticker/glasses/40.webp")
                        stickerList.add("sticker/glasses/41.webp")
                        stickerList.add("sticker/glasses/42.webp")
                        stickerList.add("sticker/glasses/43.webp")
                        stickerList.add("sticker/glasses/44.webp")
                        stickerList.add("sticker/glasses/45.webp")
                        stickerList.add("sticker/glasses/46.webp")
                        stickerList.add("sticker/glasses/47.webp")
                        rv.adapter = StickerAdapter(
                            applicationContext,
                            stickerList,
                            this@PuzzleViewActivity
                        )
                    }
                    3 -> {
                        stickerList.add("sticker/tatoo/01.webp")
                        stickerList.add("sticker/tatoo/02.webp")
                        stickerList.add("sticker/tatoo/03.webp")
                        stickerList.add("sticker/tatoo/04.webp")
                        stickerList.add("sticker/tatoo/05.webp")
                        stickerList.add("sticker/tatoo/06.webp")
                        stickerList.add("sticker/tatoo/07.webp")
                        stickerList.add("sticker/tatoo/08.webp")
                        stickerList.add("sticker/tatoo/09.webp")
                        stickerList.add("sticker/tatoo/10.webp")
                        stickerList.add("sticker/tatoo/11.webp")
                        stickerList.add("sticker/tatoo/12.webp")
                        stickerList.add("sticker/tatoo/13.webp")
                        stickerList.add("sticker/tatoo/14.webp")
                        stickerList.add("sticker/tatoo/15.webp")
                        stickerList.add("sticker/tatoo/16.webp")
                        stickerList.add("sticker/tatoo/17.webp")
                        stickerList.add("sticker/tatoo/18.webp")
                        rv.adapter = StickerAdapter(
                            applicationContext,
                            stickerList,
                            this@PuzzleViewActivity
                        )
                    }
                    4 -> {
                        stickerList.add("sticker/emoji/001.webp")
                        stickerList.add("sticker/emoji/002.webp")
                        stickerList.add("sticker/emoji/003.webp")
                        stickerList.add("sticker/emoji/004.webp")
                        stickerList.add("sticker/emoji/005.webp")
                        stickerList.add("sticker/emoji/006.webp")
                        stickerList.add("sticker/emoji/007.webp")
                        stickerList.add("sticker/emoji/008.webp")
                        stickerList.add("sticker/emoji/009.webp")
                        stickerList.add("sticker/emoji/010.webp")
                        stickerList.add("sticker/emoji/011.webp")
                        stickerList.add("sticker/emoji/012.webp")
                        stickerList.add("sticker/emoji/013.webp")
                        stickerList.add("sticker/emoji/014.webp")
                        stickerList.add("sticker/emoji/015.webp")
                        stickerList.add("sticker/emoji/016.webp")
                        stickerList.add("sticker/emoji/017.webp")
                        stickerList.add("sticker/emoji/018.webp")
                        stickerList.add("sticker/emoji/019.webp")
                        stickerList.add("sticker/emoji/020.webp")
                        stickerList.add("sticker/emoji/021.webp")
                        stickerList.add("sticker/emoji/022.webp")
                        stickerList.add("sticker/emoji/023.webp")
                        stickerList.add("sticker/emoji/024.webp")
                        stickerList.add("sticker/emoji/025.webp")
                        stickerList.add("sticker/emoji/026.webp")
                        stickerList.add("sticker/emoji/027.webp")
                        stickerList.add("sticker/emoji/028.webp")
                        stickerList.add("sticker/emoji/029.webp")
                        stickerList.add("sticker/emoji/030.webp")
                        stickerList.add("sticker/emoji/031.webp")
                        stickerList.add("sticker/emoji/032.webp")
                        stickerList.add("sticker/emoji/033.webp")
                        stickerList.add("sticker/emoji/034.webp")
                        stickerList.add("sticker/emoji/035.webp")
                        stickerList.add("sticker/emoji/036.webp")
                        stickerList.add("sticker/emoji/037.webp")
                        stickerList.add("sticker/emoji/038.webp")
                        stickerList.add("sticker/emoji/039.webp")
                        stickerList.add("sticker/emoji/040.webp")
                        stickerList.add("sticker/emoji/041.webp")
                        stickerList.add("sticker/emoji/042.webp")
                        stickerList.add("sticker/emoji/043.webp")
                        stickerList.add("sticker/emoji/044.webp")
                        stickerList.add("sticker/emoji/045.webp")
                        stickerList.add("sticker/emoji/046.webp")
                        stickerList.add("sticker/emoji/047.webp")
                        stickerList.add("sticker/emoji/048.webp")
                        stickerList.add("sticker/emoji/049.webp")
                        stickerList.add("sticker/emoji/050.webp")
                        stickerList.add("sticker/emoji/051.webp")
                        stickerList.add("sticker/emoji/052.webp")
                        stickerList.add("sticker/emoji/053.webp")
                        stickerList.add("sticker/emoji/054.webp")
                        stickerList.add("sticker/emoji/055.webp")
                        stickerList.add("sticker/emoji/056.webp")
                        stickerList.add("sticker/emoji/057.webp")
                        stickerList.add("sticker/emoji/058.webp")
                        stickerList.add("sticker/emoji/058.webp")
                        stickerList.add("sticker/emoji/060.webp")
                        stickerList.add("sticker/emoji/063.webp")
                        stickerList.add("sticker/emoji/077.webp")
                        stickerList.add("sticker/emoji/084.webp")
                        stickerList.add("sticker/emoji/085.webp")
                        stickerList.add("sticker/emoji/105.webp")
                        stickerList.add("sticker/emoji/111.webp")
                        stickerList.add("sticker/emoji/112.webp")
                        stickerList.add("sticker/emoji/114.webp")
                        stickerList.add("sticker/emoji/120.webp")
                        stickerList.add("sticker/emoji/131.webp")
                        stickerList.add("sticker/emoji/134.webp")
                        stickerList.add("sticker/emoji/135.webp")
                        stickerList.add("sticker/emoji/136.webp")
                        stickerList.add("sticker/emoji/157.webp")
                        stickerList.add("sticker/emoji/168.webp")
                        stickerList.add("sticker/emoji/169.webp")
                        stickerList.add("sticker/emoji/170.webp")
                        stickerList.add("sticker/emoji/171.webp")
                        stickerList.add("sticker/emoji/172.webp")
                        stickerList.add("sticker/emoji/174.webp")
                        stickerList.add("sticker/emoji/175.webp")
                        stickerList.add("sticker/emoji/177.webp")
                        stickerList.add("sticker/emoji/179.webp")
                        stickerList.add("sticker/emoji/182.webp")
                        stickerList.add("sticker/emoji/183.webp")
                        stickerList.add("sticker/emoji/184.webp")
                        stickerList.add("sticker/emoji/188.webp")
                        stickerList.add("sticker/emoji/190.webp")

                        rv.adapter = StickerAdapter(
                            applicationContext,
                            stickerList,
                            this@PuzzleViewActivity
                        )
                    }
                    5 -> {
                        stickerList.add("sticker/cat/01.webp")
                        stickerList.add("sticker/cat/02.webp")
                        stickerList.add("sticker/cat/03.webp")
                        stickerList.add("sticker/cat/04.webp")
                        stickerList.add("sticker/cat/05.webp")
                        stickerList.add("sticker/cat/06.webp")
                        stickerList.add("sticker/cat/07.webp")
                        stickerList.add("sticker/cat/08.webp")
                        stickerList.add("sticker/cat/09.webp")
                        stickerList.add("sticker/cat/10.webp")
                        stickerList.add("sticker/cat/11.webp")
                        stickerList.add("sticker/cat/12.webp")
                        stickerList.add("sticker/cat/13.webp")
                        stickerList.add("sticker/cat/14.webp")
                        stickerList.add("sticker/cat/15.webp")
                        stickerList.add("sticker/cat/16.webp")
                        stickerList.add("sticker/cat/17.webp")
                        stickerList.add("sticker/cat/18.webp")
                        stickerList.add("sticker/cat/19.webp")
                        stickerList.add("sticker/cat/20.webp")
                        stickerList.add("sticker/cat/21.webp")
                        stickerList.add("sticker/cat/22.webp")
                        stickerList.add("sticker/cat/23.webp")
                        stickerList.add("sticker/cat/24.webp")
                        stickerList.add("sticker/cat/25.webp")
                        stickerList.add("sticker/cat/26.webp")
                        stickerList.add("sticker/cat/27.webp")
                        stickerList.add("sticker/cat/28.webp")
                        stickerList.add("sticker/cat/29.webp")
                        stickerList.add("sticker/cat/30.webp")
                        stickerList.add("sticker/cat/31.webp")
                        stickerList.add("sticker/cat/32.webp")
                        stickerList.add("sticker/cat/33.webp")
                        stickerList.add("sticker/cat/34.webp")
                        stickerList.add("sticker/cat/35.webp")
                        stickerList.add("sticker/cat/36.webp")
                        stickerList.add("sticker/cat/37.webp")
                        stickerList.add("sticker/cat/38.webp")
                        stickerList.add("sticker/cat/39.webp")
                        stickerList.add("sticker/cat/40.webp")
                        stickerList.add("sticker/cat/41.webp")
                        stickerList.add("sticker/cat/45.webp")
                        stickerList.add("sticker/cat/46.webp")
                        stickerList.add("sticker/cat/47.webp")
                        stickerList.add("sticker/cat/48.webp")
                        stickerList.add("sticker/cat/49.webp")
                        stickerList.add("sticker/cat/50.webp")
                        stickerList.add("sticker/cat/51.webp")
                        stickerList.add("sticker/cat/52.webp")
                        stickerList.add("sticker/cat/53.webp")
                        stickerList.add("sticker/cat/54.webp")
                        stickerList.add("sticker/cat/55.webp")
                        stickerList.add("sticker/cat/56.webp")
                        rv.adapter = StickerAdapter(
                            applicationContext,
                            stickerList,
                            this@PuzzleViewActivity
                        )
                    }
                }
                // The view itself is the page key, which isViewFromObject compares by equality.
                container.addView(view)
                return view
            }

            // Removes the page view that instantiateItem added and returned as the key.
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            // Must match the number of branches in instantiateItem.
            override fun getCount(): Int {
                return 6
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }
        }

        // The tab strip is driven by a StickerTabAdapter over the same ViewPager, so tabs and
        // pages move together.
        val recyclerTabLayout = findViewById<RecyclerTabLayout>(R.id.recycler_tab_layout)
        recyclerTabLayout
            .setUpWithAdapter(
                StickerTabAdapter(
                    stickerViewPager,
                    applicationContext
                )
            )
        recyclerTabLayout.setPositionThreshold(0.5f)
        recyclerTabLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
        changeBackgroundLayout = findViewById(R.id.changeBackgroundLayout)
        puzzleLayoutRoot = findViewById(R.id.puzzle_layout)
        // Every panel starts fully transparent, and the runnables posted below run later on the
        // main thread.
        changeLayoutLayout?.alpha = 0f
        stickerLayout?.alpha = 0f
        textControl?.alpha = 0f
        filterLayout?.alpha = 0f
        changeBackgroundLayout?.alpha = 0f
        listOfPieceControl?.alpha = 0f
        // Posting to the root delays this runnable until after onCreate has returned.
        puzzleLayoutRoot?.post(LayoutInitRunnable(0, this))

        val myLooper = Looper.getMainLooper()
        // DelayedStartRunnable runs 1000 ms after onCreate on the main looper.
        Handler(myLooper).postDelayed(DelayedStartRunnable(this), 1000)
        // The stored keyboard height is reset to 0 on each start of the screen.
        val sharedPref = applicationContext
            .getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putInt("height_of_keyboard", 0)
        editor.apply()
        keyboardHeightHelper = KeyboardHeightProvider(this)
        // Turns each keyboard height report into either a notch height or a keyboard offset for
        // the open text editor.
        keyboardHeightHelper!!.observers.add(object : KeyboardHeightProvider.KeyboardHeightObserver {
            override fun onKeyboardHeightChanged(heightOfKeyboard: Int) {
                // A negative report is stored as the notch height with its sign flipped, so -80 is
                // saved as 80.
                if (heightOfKeyboard < 0) {
                    val sharedPref = applicationContext
                        .getSharedPreferences(
                            "PHOTO_EDITOR_PRO_2019",
                            Context.MODE_PRIVATE
                        )
                    val editor = sharedPref.edit()
                    editor.putInt("height_of_notch", -heightOfKeyboard)
                    editor.apply()
                } else {
                    // Only acts while a text editor has been opened; otherwise the report is
                    // dropped.
                    textEditorDialogFragment?.let {
                        // Offset = stored notch height + keyboard height. A notch of 80 and a
                        // keyboard of 900 give 980; with no notch stored the default -1 gives 899.
                        val m = applicationContext
                            .getSharedPreferences(
                                "PHOTO_EDITOR_PRO_2019",
                                Context.MODE_PRIVATE
                            )
                            .getInt("height_of_notch", -1) + heightOfKeyboard
                        val handler = Handler()
                        // The offset is handed to the editor in a runnable posted to this thread
                        // rather than applied directly.
                        handler.post(KeyboardHeightRunnable(it, m))
                        val sharedPref = applicationContext
                            .getSharedPreferences(
                                "PHOTO_EDITOR_PRO_2019",
                                Context.MODE_PRIVATE
                            )
                        val editor = sharedPref.edit()
                        // The same sum is stored as height_of_keyboard.
                        editor.putInt(
                            "height_of_keyboard",
                            applicationContext
                                .getSharedPreferences(
                                    "PHOTO_EDITOR_PRO_2019",
                                    Context.MODE_PRIVATE
                                )
                                .getInt("height_of_notch", -1) + heightOfKeyboard
                        )
                        editor.apply()
                    }
                }
            }
        })
        // Clears any touch block and hides the loading view left from earlier steps.
        showLoading(false)
        val white =
            Color.parseColor("#ffffff")
        // The background snapshot starts as white, so the BG back path has a value before the BG
        // tool first runs.
        currentBackground = BackgroundAdapter.BackgroundItem(white, 0)
        // Both the colour and radian lists use BackgroundAdapter with this activity as listener;
        // the radian one is built with the extra 0 argument.
        colorList = findViewById(R.id.colorList)
        colorList?.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
        colorList?.setHasFixedSize(true)
        colorList?.adapter = BackgroundAdapter(
            applicationContext,
            this
        )
        radianList = findViewById(R.id.radianList)
        radianList?.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
        radianList?.setHasFixedSize(true)
        radianList?.adapter = BackgroundAdapter(
            applicationContext,
            this,
            0
        )
        backgroundList = findViewById(R.id.backgroundList)
        backgroundList?.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
        backgroundList?.setHasFixedSize(true)
        // The puzzle starts as a square as wide as the display, with a matching 1:1 ratio set on
        // the view and stored as the snapshot.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // The cast requires puzzleView's parent to be a ConstraintLayout.
        val params = puzzleView?.layoutParams as ConstraintLayout.LayoutParams
        params.height = size.x
        params.width = size.x

        puzzleView?.layoutParams = params
        aspectRatio =
            AspectRatio(
                1,
                1
            )
        puzzleView?.setAspectRatio(
            AspectRatio(
                1,
                1
            )
        )
        // No panel open, so the first back press opens the exit dialog.
        currentToolType = ToolType.NONE
    }

    /**
     * Slides a view in from one full height below its spot up to its spot. The height is read when
     * this is called, so a view with zero height does not move. The view must be non-null.
     */
    fun slideUp(view: View?) {
        val animate = ObjectAnimator.ofFloat(view, "translationY", view!!.height.toFloat(), 0f)
        animate.start()
    }

    /**
     * The reverse of slideUp: moves the view down by its own height. It stays in the layout, just
     * translated out of sight.
     */
    fun slideDown(view: View?) {
        val animate = ObjectAnimator.ofFloat(view, "translationY", 0f, view!!.height.toFloat())
        animate.start()
    }

    /**
     * Shows or hides the full-screen loading view.
     */
    fun showLoading(b: Boolean) {
        if (b) {
            // FLAG_NOT_TOUCHABLE makes the window ignore touches while the loading view is
            // shown, and clearing it restores input.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            loadingView!!.visibility = View.VISIBLE
            return
        }
        // The hide path always clears the flag, even if the loading view was never shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        loadingView!!.visibility = View.GONE
    }

    /**
     * Handles picker and camera results. The first picked file is turned into a rotated,
     * downscaled bitmap and passed to puzzleView.replace.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Shared by every result path below; it is defined here so each EasyImage call can deliver
        // to it.
        val imageEditorEventListener = object : EasyImage.DefaultCallback() {
            override fun onImagesPicked(imageFiles: ArrayList<File>) {
                // Only the first file is used, even when several were returned.
                val bitmapPath = imageFiles[0].path

                // Loading is shown and hidden on this same thread around synchronous decoding, so
                // it is shown only while the decode runs.
                showLoading(true)
                var curImgSP: Bitmap?

                try {
                    // The file is read as a Uri through the content resolver, once to decode and
                    // once for EXIF.
                    val myUrl = Uri.fromFile(File(bitmapPath))
                    val currentOriBitmap = MediaStore.Images.Media.getBitmap(contentResolver, myUrl)

                    // 根据保存的信息来确定旋转角度
                    val currentT = contentResolver.openInputStream(myUrl)!!

                    // rotationDegrees from the EXIF data gives the turn needed to show the photo
                    // upright.
                    val curDegree = ExifInterface(currentT).rotationDegrees

                    // Rotates the whole bitmap by that angle. A 4000 × 3000 photo with 90 degrees
                    // becomes 3000 × 4000.
                    curImgSP = Bitmap.createBitmap(currentOriBitmap, 0, 0, currentOriBitmap.width, currentOriBitmap.height, Matrix().apply { postRotate(curDegree.toFloat()) }, true)

                    val decWidth = curImgSP.width.toFloat()
                    val decHeight = curImgSP.height.toFloat()

                    // The longer side is capped at 1280 pixels.
                    val maxLen = 1280.0f

                    // The ratio is taken from the side that overshoots most. For 3000 × 4000,
                    // max(2.34, 3.125) = 3.125 gives 960 × 1280.
                    val ratio = Math.max(decWidth / maxLen, decHeight / maxLen)

                    // Images already within 1280 on both sides are kept at their size, not
                    // enlarged.
                    if (ratio > 1.0f) {
                        curImgSP = Bitmap.createScaledBitmap(
                            curImgSP,
                            (decWidth / ratio).toInt(),
                            (decHeight / ratio).toInt(),
                            false
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure in decoding, EXIF reading or scaling passes null to replace.
                    curImgSP = null
                }

                showLoading(false)

                puzzleView!!.replace(curImgSP)
            }
        }

        // Returns unless the request code shares at least one bit with 0x36c. For example 4972 is
        // 0x136C, and 0x136C and 0x36C gives 0x36C, so it passes.
        if ((requestCode and 0x36c) <= 0) {
            return
        }
        // Bit 0x4000 is cleared before comparing, so a code with that bit set still matches one of
        // the three request codes.
        val intentType = requestCode and 0x4000.inv()
        if (intentType != REQUEST_CODE_PICK_PICTURE && intentType != REQUEST_CODE_TAKE_PICTURE && intentType != REQUEST_CODE_PICK_PICTURE_CAM) {
            return
        }

        // Result code -1 delivers the data. Every other code only cleans up EasyImage's temporary
        // files in the branches at the end.
        if (resultCode == -1) {
            // From the combined request, a result that EasyImage does not see as a photo is
            // treated as a gallery pick.
            if (intentType == REQUEST_CODE_PICK_PICTURE_CAM && !EasyImage.isPhoto(data)) {
                EasyImage.onPictureReturnedFromGallery(data, this, imageEditorEventListener)
            } else if (intentType == REQUEST_CODE_PICK_PICTURE && !EasyImage.isPhoto(data)) {
                // A gallery pick is read by hand: each Uri is turned into a file by
                // EasyImage.pickedExistingPicture and passed straight to the callback. A failure
                // here is printed and the temporary files are cleaned up.
                try {
                    val clipData = data!!.clipData
                    val imageFiles = ArrayList<File>()

                    // A single pick arrives in data.data; several arrive in clipData.
                    if (clipData == null) {
                        val imageFile = EasyImage.pickedExistingPicture(this, data.data)
                        imageFiles.add(imageFile)
                    } else {
                        for (i in 0 until clipData.itemCount) {
                            imageFiles.add(EasyImage.pickedExistingPicture(this, clipData.getItemAt(i).uri))
                        }
                    }

                    val shouldCopyPickedImages = PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean("pl.aprilapps.easyimage.copy_taken_photos", false)

                    // Files are copied to the gallery only when copy_taken_photos is true in the
                    // default preferences.
                    if (shouldCopyPickedImages) {
                        Thread(EasyImage.copyFilesToGallery(this, imageFiles)).run()
                    }

                    // Cleanup runs before the callback, which then works from the returned file
                    // paths.
                    EasyImage.cleanup(this)
                    imageEditorEventListener.onImagesPicked(imageFiles)
                } catch (e: Exception) {
                    e.printStackTrace()
                    EasyImage.cleanup(this)
                }

            } else if (intentType == REQUEST_CODE_TAKE_PICTURE) {
                // A take-picture result, or any other result that EasyImage sees as a photo, goes
                // through the camera path.
                EasyImage.onPictureReturnedFromCamera(this, imageEditorEventListener)
            } else if (EasyImage.isPhoto(data)) {
                EasyImage.onPictureReturnedFromCamera(this, imageEditorEventListener)
            } else {
                EasyImage.onPictureReturnedFromGallery(data, this, imageEditorEventListener)
            }

        } else if (intentType == REQUEST_CODE_PICK_PICTURE_CAM) {
            // All three non-success branches do the same cleanup.
            EasyImage.cleanup(this)
        } else if (intentType == REQUEST_CODE_PICK_PICTURE) {
            EasyImage.cleanup(this)
        } else {
            EasyImage.cleanup(this)
        }
    }

    /**
     * Result of the crop dialog opened by the CROP piece action.
     */
    override fun onCropDone(bitmap: Bitmap) {
        puzzleView!!.replace(bitmap)
    }

    /**
     * Receives a bitmap and hands it to puzzleView.replace, the same as a crop result.
     */
    override fun onImageSaved(bitmap: Bitmap) {
        puzzleView!!.replace(bitmap)
    }

    /**
     * Applies the filter named by str to every piece, always starting from filterBitmapDrawables
     * so the filter replaces any earlier one.
     */
    override fun applyFilter(str: String) {
        // Filtering runs on Default, and the piece drawables are swapped in a Main launch
        // afterwards.
        CoroutineScope(Dispatchers.Default).launch {
            CoroutineScope(Dispatchers.Main).launch {
                showLoading(true)
            }
            // Each original must be a BitmapDrawable; list index i becomes piece i, so the
            // originals must be in the same order as puzzlePieces and no more in number.
            val list = ArrayList<Bitmap>()
            for (drawable in filterBitmapDrawables) {
                list.add(FilterUtils.applyEffect((drawable as BitmapDrawable).bitmap, str))
            }
            // Loading is hidden only after every piece is updated and the view has been asked to
            // redraw.
            CoroutineScope(Dispatchers.Main).launch {
                val puzzlePieces = puzzleView!!.puzzlePieces
                for (i in list.indices) {
                    puzzlePieces[i].setDrawable(BitmapDrawable(resources, list[i]))
                }
                puzzleView!!.invalidate()
                showLoading(false)
            }
        }
    }

    /**
     * Back closes whichever panel currentToolType names and, for most tools, puts the snapshot
     * from onToolSelected back. With no panel open it shows the exit dialog. The whole switch sits
     * in a try, so an exception is printed and that back press does nothing else.
     */
    override fun onBackPressed() {

        // NONE, held in a local, is what every closing branch resets currentToolType to.
        val currentVisibleLayout = ToolType.NONE
        val currentStatus = currentToolType
        try {
            when (currentStatus) {

                // LAYOUT, BORDER and RATIO undo the same way: the panel slides out, the saved
                // layout, padding, radian and ratio are restored, and touch is re-enabled. Leaving
                // by back discards whatever was changed in the panel.
                ToolType.LAYOUT -> {
                    slideDown(changeLayoutLayout)
                    slideUp(puzzleActionsList)
                    restorePuzzleWrap()
                    // Layout picks applied live by onLayoutSelected are replaced here by the saved
                    // layout.
                    puzzleView!!.updateLayout(puzzleLayout)
                    puzzleView!!.setPiecePadding(paddingSavedValue)
                    puzzleView!!.setPieceRadian(radianSavedValue)
                    currentToolType = currentVisibleLayout
                    windowManager.defaultDisplay
                        .getSize(Point())
                    // setRatio resizes the view to the saved ratio, and the following call sets
                    // that ratio on the view itself.
                    setRatio(aspectRatio!!)
                    puzzleView!!.setAspectRatio(aspectRatio)
                    puzzleView!!.setStickersEnabled(true)
                    puzzleView!!.setTouchEnable(true)
                }
                ToolType.BORDER -> {
                    slideDown(changeLayoutLayout)
                    slideUp(puzzleActionsList)
                    restorePuzzleWrap()
                    puzzleView!!.updateLayout(puzzleLayout)
                    puzzleView!!.setPiecePadding(paddingSavedValue)
                    puzzleView!!.setPieceRadian(radianSavedValue)
                    currentToolType = currentVisibleLayout
                    windowManager.defaultDisplay
                        .getSize(Point())
                    setRatio(aspectRatio!!)
                    puzzleView!!.setAspectRatio(aspectRatio)
                    puzzleView!!.setStickersEnabled(true)
                    puzzleView!!.setTouchEnable(true)
                }
                ToolType.RATIO -> {
                    slideDown(changeLayoutLayout)
                    slideUp(puzzleActionsList)
                    restorePuzzleWrap()
                    puzzleView!!.updateLayout(puzzleLayout)
                    puzzleView!!.setPiecePadding(paddingSavedValue)
                    puzzleView!!.setPieceRadian(radianSavedValue)
                    currentToolType = currentVisibleLayout
                    windowManager.defaultDisplay
                        .getSize(Point())
                    setRatio(aspectRatio!!)
                    puzzleView!!.setAspectRatio(aspectRatio)
                    puzzleView!!.setStickersEnabled(true)
                    puzzleView!!.setTouchEnable(true)
                }

                // Closes the filter panel and restores touch. The filtered drawables already on
                // the pieces are kept.
                ToolType.FILTERS -> {
                    slideUp(puzzleActionsList)
                    slideDown(filterLayout)
                    puzzleView!!.setStickersEnabled(true)
                    puzzleView!!.setTouchEnable(true)
                    restorePuzzleWrap()
                    currentToolType = currentVisibleLayout
                }

                // Three cases, decided by the sticker count and the add button's visibility.
                ToolType.STICKER -> {
                    // No stickers: close the panel and show the tool row again.
                    if (puzzleView!!.stickers.size <= 0) {
                        slideUp(stickerListLayout)
                        slideDown(stickerLayout)
                        addStickerView!!.visibility = View.GONE
                        puzzleView!!.setHandlingSticker(null)
                        slideUp(puzzleActionsList)
                        puzzleView!!.setStickersEnabled(true)
                        currentToolType = currentVisibleLayout
                    } else {
                        // The add button shows after a sticker was placed. Back then removes every
                        // sticker on the view and closes the panel.
                        if (addStickerView!!.visibility == View.VISIBLE) {
                            puzzleView!!.stickers.clear()
                            addStickerView!!.visibility = View.GONE
                            puzzleView!!.setHandlingSticker(null)
                            slideUp(stickerListLayout)
                            slideDown(stickerLayout)
                            slideUp(puzzleActionsList)
                            puzzleView!!.setStickersEnabled(true)
                            puzzleView!!.setTouchEnable(true)
                            currentToolType = currentVisibleLayout
                        } else {
                            // Otherwise the list is slid down and the add button shown, and the
                            // sticker panel stays open.
                            slideDown(stickerListLayout)
                            addStickerView!!.visibility = View.VISIBLE
                        }
                    }
                }

                // Closing text removes every sticker on the view, not just text stickers, then
                // hides the text controls.
                ToolType.TEXT -> {
                    if (!puzzleView!!.stickers.isEmpty()) {
                        puzzleView!!.stickers.clear()
                        puzzleView!!.setHandlingSticker(null)
                    }
                    slideDown(textControl)
                    addTextView!!.visibility = View.GONE
                    puzzleView!!.setHandlingSticker(null)
                    slideUp(puzzleActionsList)
                    puzzleView!!.setStickersEnabled(true)
                    currentToolType = currentVisibleLayout
                    puzzleView!!.setTouchEnable(true)
                }

                // Restores the background snapshot by the flags set when BG opened. A colour goes
                // back in mode 0, a bitmap in mode 2, and anything else in mode 1, from its
                // drawable or else its resource id.
                ToolType.BG -> {
                    slideUp(puzzleActionsList)
                    slideDown(changeBackgroundLayout)
                    puzzleView!!.setStickersEnabled(true)
                    puzzleView!!.setTouchEnable(true)
                    if (currentBackground!!.isColor) {
                        puzzleView!!.setBackgroundResourceMode(0)
                        puzzleView!!.setBackgroundColor(currentBackground!!.drawableId)
                    } else if (currentBackground!!.isBitmap) {
                        puzzleView!!.setBackgroundResourceMode(2)
                        puzzleView!!.background = currentBackground!!.drawable
                    } else {
                        puzzleView!!.setBackgroundResourceMode(1)
                        if (currentBackground!!.drawable != null) {
                            puzzleView!!.background = currentBackground!!.drawable
                        } else {
                            puzzleView!!.setBackgroundResource(currentBackground!!.drawableId)
                        }
                    }
                    restorePuzzleWrap()
                    currentToolType = currentVisibleLayout
                }

                // Closes the piece action row, resets its bottom margin to 0, and clears both the
                // handling and the previous handling piece so no piece stays selected.
                ToolType.PIECE -> {
                    slideDown(listOfPieceControl)
                    slideUp(puzzleActionsList)
                    val layoutParams = listOfPieceControl!!.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin = 0
                    listOfPieceControl!!.layoutParams = layoutParams
                    puzzleView!!.setHandlingPiece(null)
                    puzzleView!!.setPreviousHandlingPiece(null)
                    puzzleView!!.invalidate()
                    currentToolType = currentVisibleLayout
                }

                // With no panel open, back asks before leaving; any type without a branch above
                // does the same.
                ToolType.NONE -> {
                    ExitDialog.show(this, "", "", ExitDialogCallback(this))
                }

                else -> {
                    ExitDialog.show(this, "", "", ExitDialogCallback(this))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies a layout picked from the list at once, keeping the view's current radian and
     * padding.
     */
    override fun onLayoutSelected(puzzleLayout2: CollageController) {
        // The picked item must be a PuzzleLayout; any other CollageController throws here.
        puzzleLayout2 as PuzzleLayout
        // A new layout is built from the picked item's type.
        val pieces = PuzzleLayoutFactory.create(puzzleLayout2.getType())
        val pieceRadian = puzzleView!!.getPieceRadian()
        // Radian and padding are copied onto the picked item, and the newly built layout is what
        // the view receives.
        puzzleLayout2.setRadian(pieceRadian)
        val piecePadding = puzzleView!!.getPiecePadding()
        puzzleLayout2.setPadding(piecePadding)
        puzzleView!!.updateLayout(pieces)
    }

    /**
     * Background items that are drawables go to the blur path; all others to setBackgroundAdapter.
     */
    override fun onItemSelected(squareView: BackgroundAdapter.BackgroundItem) {
        if (squareView.isDrawable) return onBackgroundSelected(squareView)
        setBackgroundAdapter(squareView)
    }

    /**
     * Releases the view's pieces and resets its current layout after the base class is done. Any
     * exception is printed so teardown still finishes.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            puzzleView!!.clearPieces()
            puzzleView!!.currentLayout?.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the keyboard height provider while the screen is paused; onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        val keyboardHeightProvider = keyboardHeightHelper!!
        Log.d("PuzzleViewActivity", "onPause")
        keyboardHeightProvider.popupView.viewTreeObserver.removeOnGlobalLayoutListener {
            KeyboardHeightProvider.handleOnGlobalLayout(keyboardHeightProvider)
        }
        keyboardHeightProvider.dismiss()
    }

    /**
     * Points the keyboard height provider at the content view and starts it on a later main-thread
     * turn, posted through that view.
     */
    override fun onResume() {
        super.onResume()
        val keyboardHeightProvider = keyboardHeightHelper!!
        Log.d("PuzzleViewActivity", "onResume")
        val view = keyboardHeightProvider.activity.findViewById<View>(android.R.id.content)
        keyboardHeightProvider.parentView = view
        view?.post { keyboardHeightProvider.start() }
    }

    // The names the collage helpers use for this screen's members.
    @JvmField
    val loadTargets = ArrayList<app.collage.tasks.BitmapCollector>()
    /**
     * Bitmap list kept on the activity as a public field.
     */
    @JvmField
    val stickerList = ArrayList<Bitmap>()
    /**
     * Read-only aliases that return the same view fields under the names the helpers use.
     */
    val toolsList get() = puzzleActionsList
    val layoutLayout get() = changeLayoutLayout
    val backgroundLayout get() = changeBackgroundLayout
    val textControlLayout get() = textControl
    val filterRecyclerView get() = filterList
    /**
     * The setter casts to PuzzleLayout?, so assigning any other non-null CollageController throws.
     */
    var pieceLayout: CollageController?
        get() = puzzleLayout
        set(value) {
            puzzleLayout = value as PuzzleLayout?
        }
    /**
     * Same storage as radianSavedValue, which onBackPressed restores to the view.
     */
    var savedRadian
        get() = radianSavedValue
        set(value) {
            radianSavedValue = value
        }
    /**
     * Same storage as paddingSavedValue, which onBackPressed restores to the view.
     */
    var savedPadding
        get() = paddingSavedValue
        set(value) {
            paddingSavedValue = value
        }

    /**
     * Thin forwards to the tab, wrap and loading methods above, under other names.
     */
    fun resetPuzzleConstraints() = restorePuzzleWrap()
    fun showLayoutTab() = changeLayout()
    fun showRatioTab() = setRatio()
    fun showBorderTab() = changeBorder()
    fun showColorTab() = selectColorTab()
    fun setLoading(show: Boolean) = showLoading(show)

    // Blurs the chosen background off the main thread and sets it behind the puzzle
    fun onBackgroundSelected(item: BackgroundPickerAdapter.BackgroundItem) {
        // Blurs the picked background item off the main thread, then sets it on the view in a Main
        // launch.
        CoroutineScope(Dispatchers.Default).launch {
            CoroutineScope(Dispatchers.Main).launch {
                setLoading(true)
            }

            // The item must hold a BitmapDrawable, or the cast throws.
            var blurredBitmap = (item.drawable as BitmapDrawable).bitmap
            try {
                // A shared GL context is created and made current on this worker thread, so the
                // handler's native calls run with a current context.
                val glContext = SharedContext.create()
                glContext.makeCurrent()
                val handler = CGEImageHandler()
                handler.initWithBitmap(blurredBitmap)
                // The filter config is the string "@blur lerp 0.5", built by putting "0.5" into
                // the pattern.
                val config = MessageFormat.format("@blur lerp {0}", "0.5")
                handler.nativeSetFilterWithConfig(handler.mNativeAddress, config, true, true)
                handler.nativeProcessingFilters(handler.mNativeAddress)
                // The filtered bitmap replaces the original only if no IllegalArgumentException
                // was thrown.
                val result = handler.nativeGetResultBitmap(handler.mNativeAddress)
                glContext.release()
                blurredBitmap = result
            } catch (e: IllegalArgumentException) {
                // On that exception the unblurred bitmap is used.
                e.printStackTrace()
            }

            // Loading is hidden and the background set in the same main-thread turn.
            CoroutineScope(Dispatchers.Main).launch {
                setLoading(false)
                puzzleView!!.background = BitmapDrawable(resources, blurredBitmap)
            }
        }
    }

    /**
     * Shows loading from any thread by launching on Main.
     */
    fun showFilterProgress() {
        CoroutineScope(Dispatchers.Main).launch {
            setLoading(true)
        }
    }

    // Puts the filtered bitmaps on the puzzle pieces, in order
    fun applyFilterBitmaps(list: ArrayList<Bitmap>) {
        // Wraps each bitmap in a BitmapDrawable and sets it on the piece at the same index, then
        // redraws and hides loading. There must be at least as many pieces as bitmaps.
        CoroutineScope(Dispatchers.Main).launch {
            val size = list.size
            for (i in 0 until size) {
                val bd = BitmapDrawable(resources, list[i])
                // Anti-aliasing and bitmap filtering make the drawables smoother when scaled.
                bd.setAntiAlias(true)
                bd.setFilterBitmap(true)
                (puzzleView!!.getPuzzlePieces()[i] as PuzzlePiece).setDrawable(bd)
            }

            // Refresh the puzzle view
            puzzleView!!.invalidate()
            // Called only after every piece is updated, so touches stay blocked until the new
            // images are in place.
            setLoading(false)
        }
    }

    /**
     * Shows loading from any thread by launching on Main.
     */
    fun showPieceProgress() {
        CoroutineScope(Dispatchers.Main).launch {
            setLoading(true)
        }
    }

    /**
     * Called from background work. It hides loading and, on Main, opens the filter preview dialog
     * for the selected piece.
     */
    fun showFilterDialog(list: List<Bitmap>) {
        CoroutineScope(Dispatchers.Main).launch {
            // Loading is hidden even when no piece is selected and no dialog opens.
            setLoading(false)
            // The piece is checked again on Main, since it can change while the thumbnails are
            // made.
            if (puzzleView!!.getHandlingPiece() != null) {
                val handlingPiece = puzzleView!!.getHandlingPiece()
                val bitmap = (handlingPiece.drawable as BitmapDrawable).bitmap

                // Open the filter dialog for the piece being edited
                val dialog = FilterPreviewDialog()
                // The dialog receives the piece's bitmap, the preview thumbnails and this activity
                // as listener.
                dialog.originalBitmap = bitmap
                dialog.listener = this@PuzzleViewActivity
                dialog.filterThumbnails = list
                dialog.show(supportFragmentManager, "FilterDialogFragment")
            }
        }
    }

    /**
     * Callback for a text editor. It holds the activity and works on its puzzleView.
     */
    internal class TextPropertiesCallback(private val activity: PuzzleViewActivity) :
        TextEditorDialogFragment.TextEditor {
        /**
         * Editing replaces the last handled sticker with a new TextSticker built from the returned
         * properties.
         */
        override fun onDone(addTextProperties: AddTextProperties) {
            val stickers = activity.puzzleView!!.getStickers()
            // getLastHandlingSticker picks the sticker to remove.
            val handlingSticker = activity.puzzleView!!.getLastHandlingSticker()
            stickers.remove(handlingSticker)
            // The new sticker is built with the activity as context.
            activity.puzzleView!!.addSticker(TextSticker(activity, addTextProperties))
        }

        // Shows the sticker again that was hidden while its text was edited
        override fun onCancel() {
            // Only a sticker that is present and hidden is shown again and redrawn.
            val puzzleView = activity.puzzleView!!
            val selectedSticker = puzzleView.sticker
            if (selectedSticker != null && !selectedSticker.isVisible) {
                selectedSticker.isVisible = true
                puzzleView.invalidate()
            }
        }
    }

}
