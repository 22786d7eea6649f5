package app.ads

import application.PickCollageApp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Lets the caller of showInterstitial go on once the ad is closed, or could not be shown.
 */
class InterstitialContentCallback(
    private val callback: PickCollageApp.InitCallback,
    private val adManager: AdManager
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        callback.onResult(true)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        AdManager.log("Interstitial failed to show: " + error.message)
        callback.onResult(true)
    }
}
