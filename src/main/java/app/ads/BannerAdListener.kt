/*
 * Passes an AdView's load result to a ResultCallback. On failure it removes that AdView from its
 * FrameLayout. AdManager.loadBanner creates one listener per banner.
 */
package app.ads

import android.util.Log
import android.widget.FrameLayout
import app.listeners.ResultCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val callback: ResultCallback?,
    private val adManager: AdManager,
    private val layout: FrameLayout,
    private val adView: AdView
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("Failed loading banner", "=========>" + error.message)
        // Removing the view keeps a failed banner from taking space in the layout.
        layout.removeView(adView)
        callback?.onResult(false)
    }

    override fun onAdLoaded() {
        callback?.onResult(true)
        AdManager.log("Banner Ad Loaded, Adding to Layout")
    }

    override fun onAdClosed() {

    }

    override fun onAdOpened() {

    }
}
