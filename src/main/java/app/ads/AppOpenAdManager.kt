package app.ads

import android.app.Activity
import android.util.Log
import application.PickCollageApp
import com.ad.pic.collage.maker.photo.editor.app.R
import app.config.AdConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Keeps one app open ad at a time. isLoadingAd and isShowingAd stop a second load, or a second
 * show, while one is in progress.
 */
class AppOpenAdManager {
    // Log tag.
    val logTag = "AppOpenAdManager"

    @JvmField var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    @JvmField var isShowingAd = false
    // Request an ad.
    fun loadAd(activity: Activity) {
        val adConfig: AdConfig = (activity?.application as PickCollageApp)
            .getAppContainer().getAdConfig()
        if(adConfig.isAdsRemoved(false)){
            return
        }
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd ||appOpenAd!= null) {
            return
        }
        // Set before the request so that calls made while it is pending return early. Both load
        // outcomes clear it.
        isLoadingAd = true
        val request: AdRequest = AdRequest.Builder().build()
        AppOpenAd.load(activity,
            activity.getString(R.string.picollage_appopen_id),request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                /**
                 * Called when an app open ad has loaded.
                 * @param ad the loaded app open ad.
                 */
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    // The load time is read but not kept.
                    Date().time
                    Log.e(logTag, "onAdLoaded.")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(logTag, "onAdFailedToLoad: " + loadAdError.domain)
                    // appOpenAd stays null, so the next loadAd call can try again.
                    isLoadingAd = false
                    Log.e(logTag, "onAdFailedToLoad: " + loadAdError.message)
                }

            })
    }

    // Show the ad if one isn't already showing.
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: PickCollageApp.InitCallback
    ) {
        val adConfig: AdConfig = (activity?.application as PickCollageApp)
            .getAppContainer().getAdConfig()

        if(adConfig.isAdsRemoved(false)){
            onShowAdCompleteListener.onResult(true)
            return
        }
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            return
        }
        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (appOpenAd == null) {
            // The caller is released at once. The load below only serves a later call.
            onShowAdCompleteListener.onResult(true)
            loadAd(activity)
            return
        }
        appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener.onResult(true)
                // appOpenAd was cleared above; otherwise loadAd would return at once without
                // requesting.
                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener.onResult(true)
                // Same order as in g(): the ad is cleared first so this reload is not skipped.
                loadAd(activity)

            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
            }
        }
        // Set before d(activity) so that a showAdIfAvailable call made during the show returns
        // early.
        isShowingAd = true
        appOpenAd!!.show(activity)
    }


}
