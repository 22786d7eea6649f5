/*
 * Shows AppState.currentBitmap, which the editor sets before opening this screen, and wires its
 * four buttons to listener classes that are given the activity. onCreate records whether ads are
 * enabled and whether an interstitial is already loaded. runWithExit reads that second flag later.
 * While started, the activity listens on EventBus, and an "image_is_saved" action marks the image
 * saved. saveImage runs SaveImageCoroutine on the IO dispatcher.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.PreviewSavedMediaBinding
import app.clicks.MultiClickListener
import app.collage.AppState
import app.collage.tasks.ClickDispatcher
import app.collage.tasks.ClickHandler
import app.collage.tasks.PickCollageAppCallbackAdapter
import app.collage.tasks.PreviewSavedMediaValueCallback
import app.collage.tasks.ShareOrDismissClickListener
import application.PickCollageApp
import com.ad.pic.collage.maker.photo.editor.app.R
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity
import events.ImageSavedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Shows the finished image (AppState.currentBitmap) with the watermark, and saves or shares it.
 * The watermark goes after a rewarded ad, or at once when ads are removed.
 */
class PreviewSavedMediaActivity : AppCompatActivity() {
    lateinit var binding: PreviewSavedMediaBinding

    /**
     * Set by onEvent once the save is reported, and otherwise read by the button listeners.
     */
    @JvmField var isSaved = false
    /**
     * Turned false in onCreate when the ad config reports that ads were removed.
     */
    @JvmField var isAdEnabled = true
    @JvmField var isRewardEarned = false
    /**
     * True only if an interstitial was already held when the screen was created.
     */
    @JvmField var isAdLoaded = false
    @JvmField var lastAdResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_saved_media)
        binding = PreviewSavedMediaBinding(findViewById(R.id.preview_root))
        // A null shared bitmap leaves the image view empty.
        binding.previewImage.setImageBitmap(AppState.currentBitmap)

        val appContainer = (application as PickCollageApp).getAppContainer()
        isAdEnabled = !appContainer.getAdConfig().isAdsRemoved(false)
        if (appContainer.adManager.interstitialAd == null) {
            appContainer.adManager.loadInterstitial(this, PreviewSavedMediaValueCallback(this))
        } else {
            isAdLoaded = true
        }

        binding.saveButton.setOnClickListener(MultiClickListener(1, this))
        binding.removeWatermarkButton.setOnClickListener(ClickHandler(this, 0))
        binding.backButton.setOnClickListener(ClickDispatcher(0, this))
        binding.shareButton.setOnClickListener(ShareOrDismissClickListener(0, this))
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the calls paired, so the
        // subscriber is never registered twice. Events posted while the activity is stopped don't
        // reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: ImageSavedEvent) {
        // Any other action is ignored.
        if (event.action == "image_is_saved") {
            isSaved = true
            binding.saveText.text = "Done"
            Toast.makeText(this, "Image saved", Toast.LENGTH_SHORT).show()
        }
    }

    /** Writes AppState.currentBitmap to the gallery off the main thread. */
    fun saveImage() {
        val save = SaveImageCoroutine(this, null)
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(block = save as suspend CoroutineScope.() -> Unit)
    }

    /** With no ad to show, onReady gets the screen ready and the image is saved at once. */
    fun startSave(onReady: Function1<Boolean, Unit>) {
        // onReady runs synchronously, before the save is launched.
        onReady(true)
        saveImage()
    }

    /** Shows the loaded interstitial first, if there is one, then runs onDone. */
    fun runWithExit(onDone: Function1<Boolean, Unit>) {
        // Without a loaded ad, onDone gets false at once. With one, PickCollageAppCallbackAdapter
        // wraps onDone for the ad manager.
        if (isAdLoaded) {
            (application as PickCollageApp).getAppContainer().adManager
                .showInterstitial(this, PickCollageAppCallbackAdapter(onDone))
        } else {
            onDone(false)
        }
    }

    /** Back to the home screen. */
    fun exitScreen() {
        // CLEAR_TOP brings an existing home activity forward and drops the activities above it.
        // finish also closes this one.
        startActivity(Intent(this, HomeMainNavActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    /** Leaves the preview. */
    fun exitPreview() {
        finish()
    }

    override fun onBackPressed() {
        // The system back behaves exactly like the on-screen back button.
        binding.backButton.performClick()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val INIT_MARKER = 0
        const val requestCode = 0
    }
}
