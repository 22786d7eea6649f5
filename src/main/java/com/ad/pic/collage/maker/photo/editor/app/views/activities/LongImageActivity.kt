/*
 * Shows the picked images in a vertical RecyclerView and can render the whole list into one tall
 * bitmap. onCreate checks the layout's views, builds ImageListBinding, asks for native and
 * interstitial ads, and wires the adapter to the shared bitmaps list. It then launches
 * loadImagesAsync on the main dispatcher. That coroutine decodes the paths from the "albumFiles"
 * extra on IO, appends the results to bitmaps, and refreshes the adapter. Clicks on back and save
 * go to separate listener classes that receive this activity.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities

import app.creation.ImageListAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animations.startFadeOut
import application.PickCollageApp
import com.ad.pic.collage.maker.photo.editor.app.R
import com.google.android.material.appbar.AppBarLayout
import app.binding.ImageListBinding
import editor.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import loading.observeLoadedImages
import app.collage.tasks.LongImageBackClickListener
import app.collage.tasks.LongImageBoolListener
import app.collage.tasks.LongImageNullCheckCallback
import app.collage.tasks.LongImageSaveClickListener

class LongImageActivity : AppCompatActivity() {

    lateinit var binding: ImageListBinding
    /**
     * The adapter is built around this same list, so appending here and calling
     * notifyDataSetChanged is enough to show new images.
     */
    var bitmaps: ArrayList<Bitmap> = ArrayList()
    lateinit var adapter: ImageListAdapter
    private val permissionRequestCode = 101

    @JvmField
    var isAdLoaded: Boolean = false

    /**
     * Half the display size, filled in by loadImagesAsync and passed to Utils.getCroppedBitmap.
     * For example, a 1080x2340 display gives 540 and 1170.
     */
    var centerX: Int = 0
    var centerY: Int = 0

    /** The decoding of the picked images, cancelled when the screen is destroyed. */
    private var loadJob: Job? = null

    /**
     * This callback is registered during construction, before onCreate. It touches adapter and
     * binding, which are lateinit and only assigned in onCreate, so it must not run before
     * onCreate finishes.
     */
    init {
        observeLoadedImages(this) { images: ArrayList<Bitmap> ->
            if (images.isNotEmpty()) {
                // Success: images are available
                adapter.notifyDataSetChanged()
                startFadeOut(application, binding.downIcon)
            } else {
                // No images were picked: tell the user and close
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    /**
     * The caller launches this on Dispatchers.Main. The code after coroutineScope therefore
     * resumes on the UI thread, where touching the adapter and views is allowed.
     */
    private suspend fun loadImagesAsync() {
        // Get the center coordinates of the screen
        val displayMetrics = resources.displayMetrics
        centerX = displayMetrics.widthPixels / 2
        centerY = displayMetrics.heightPixels / 2

        // Without the extra, the method returns early: nothing is decoded, the adapter is not
        // notified and the fade-out never starts.
        val allImagePaths: ArrayList<String> = intent.getStringArrayListExtra("albumFiles") ?: return

        // Decode the picked images off the main thread
        coroutineScope {
            // Each picture is decoded no larger than the screen, so big photos fit in memory.
            // Each path is decoded in parallel on IO. awaitAll keeps the input order, and files
            // that fail to decode come back null and are dropped. So bitmaps can be shorter than
            // the path list.
            allImagePaths.map { path ->
                async(Dispatchers.IO) { Utils.getCroppedBitmap(centerX, centerY, path) }
            }.awaitAll().filterNotNull().let { bitmaps.addAll(it) }
        }
        // coroutineScope returns only after every decoding child has finished, so this refresh
        // sees the complete list.
        adapter.notifyDataSetChanged()
        startFadeOut(application, binding.downIcon)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The coroutine runs in a standalone scope that is not tied to the lifecycle, so this
        // cancel is what stops it. Cancelling the parent also cancels the async decoding children.
        loadJob?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent and is only set as the content view after every
        // required view has been found.
        val rootView = layoutInflater.inflate(R.layout.activity_long_image, null, false)

        // Looks up a view the layout must contain, failing with the missing view's resource name
        fun <T : View> requireView(id: Int): T = rootView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // requireView calls whose result is discarded only check that the view exists. A layout
        // missing any of these views fails here with that view's resource name.
        val adsParent: FrameLayout = requireView(R.id.ads_parent)
        requireView<AppBarLayout>(R.id.appBarLayout)
        val backButton: ImageButton = requireView(R.id.back)
        requireView<RelativeLayout>(R.id.capture_srn_shot)
        val downIcon: ImageView = requireView(R.id.downIcon)
        requireView<ImageView>(R.id.images)
        val longImageRv: RecyclerView = requireView(R.id.long_image_rv)
        requireView<ProgressBar>(R.id.progressBar)
        val progressLayout: LinearLayout = requireView(R.id.progress_layout)
        requireView<TextView>(R.id.progress_text)
        val saveButton: ImageButton = requireView(R.id.save)
        requireView<TextView>(R.id.textView4)
        requireView<Toolbar>(R.id.toolbar)

        // The root of activity_long_image must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        binding = ImageListBinding(
            rootView as ConstraintLayout,
            adsParent,
            backButton,
            downIcon,
            longImageRv,
            progressLayout,
            saveButton
        )

        setContentView(rootView)

        // DISPLAY AD
        if (!(application as PickCollageApp).appContainer.getAdConfig().isFirstTimeStart(false)) {
            (application as PickCollageApp).appContainer.adManager.loadNativeAd(
                this,
                (application as PickCollageApp).appContainer.getAdConfig().isFirstTimeStart(false),
                "native_small_button_start",
                binding.adsParent, false,
                LongImageNullCheckCallback(this)
            )

        }


        adapter = ImageListAdapter(bitmaps, this)
        binding.longImageRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.longImageRv.adapter = adapter
        binding.longImageRv.setItemViewCacheSize(bitmaps.size)



        // The permission request returns at once, and image loading below starts without waiting
        // for the user's answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), permissionRequestCode)

        }
        // Load interstitial ad if not already loaded
        if ((application as PickCollageApp).appContainer.adManager?.interstitialAd == null) {
            ((application as PickCollageApp).appContainer.adManager)?.loadInterstitial(
                this,
                LongImageBoolListener(this)
            )
        } else {
            isAdLoaded = true
        }
        // Launch a coroutine to load images asynchronously
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            loadImagesAsync()
        }

        binding.backButton.setOnClickListener(LongImageBackClickListener(this))

        binding.saveButton.setOnClickListener(LongImageSaveClickListener(this))

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The RecyclerView is measured at its current exact width with an unspecified height, so
     * measuredHeight reports the height its content wants instead of the on-screen height. The
     * bitmap uses ARGB_8888 at 4 bytes per pixel, so 1080x10000 needs about 43 MB. A width or
     * height of 0, as before layout, makes createBitmap throw IllegalArgumentException.
     */
    fun captureLongImage(): Bitmap {
        val specWidth = View.MeasureSpec.makeMeasureSpec(binding.longImageRv.width, View.MeasureSpec.EXACTLY)
        val specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.longImageRv.measure(specWidth, specHeight)

        val width = binding.longImageRv.width
        val height = binding.longImageRv.measuredHeight
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The view draws itself onto the canvas, filling the bitmap that is returned.
        binding.longImageRv.draw(canvas)
        return bitmap
    }



}
