/*
 * Loads and shows Google Mobile Ads banner, interstitial, rewarded and native ads for the app.
 * Loaded full-screen ads are kept in interstitialAd and rewardedAd until they are shown, so a load
 * call must succeed before the matching show call has anything to display. personalizedAds chooses
 * between a bare AdRequest and one that carries adRequestExtras as AdMob network extras. The
 * banner, interstitial and native paths first check PickCollageApp.enabled and
 * AdConfig.isAdsRemoved(false). Showing an interstitial or dismissing a rewarded ad starts the
 * next load right away.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import application.PickCollageApp
import colorpicker.ColorPickerUtils
import com.ad.pic.collage.maker.photo.editor.app.R
import app.listeners.ResultCallback
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The constructor's Context is not stored. init only sets up request state.
 */
class AdManager(context: Context) {
    companion object {
        @JvmStatic
        fun log(s: String) {
            Log.e("MyAdsUtill", s)
        }
    }

    /**
     * Set by loadInterstitial's onAdLoaded and set to null when a load fails. showInterstitial
     * shows it only when it is non-null.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Set when loadRewardedAd succeeds. Set to null when a load fails or after the ad is dismissed
     * in showRewardedAd.
     */
    var rewardedAd: RewardedAd? = null
    var interstitialRequest: AdRequest? = null
    var bannerRequest: AdRequest? = null
    /**
     * When true, requests carry no extras. init sets it to false, so requests start out
     * non-personalized.
     */
    var personalizedAds = true
    /**
     * Holds "npa" = "1". AdMob reads this as a request for non-personalized ads when it is
     * attached through AdMobAdapter.
     */
    var adRequestExtras: Bundle? = null
    /**
     * showRewardedAd loads on demand only while this is above zero. At zero or below it is reset
     * to 3 and nothing is loaded.
     */
    var rewardRetryCount = 0
    var nativeAd: NativeAd? = null

    /**
     * The bundle is built here so every non-personalized branch has extras to attach from the
     * first request on.
     */
    init {
        log("Initing Mobile Ads SDK...")
        adRequestExtras = Bundle()
        adRequestExtras!!.putString("npa", "1")
        val sdkInitialized = PickCollageApp.enabled
        personalizedAds = false
        rewardRetryCount = 3
    }

    fun loadBanner(
        context: Activity,
        layout: FrameLayout,
        adSize: AdSize,
        callback: ResultCallback?
    ) {
        // Returns without calling callback, so the caller hears nothing when ads are removed or
        // the SDK is off.
        if ((context.application as PickCollageApp).getAppContainer().getAdConfig().isAdsRemoved(false)) return
        if (!PickCollageApp.enabled) {
            log("SDK Not Initialized.")
            return
        }
        try {
            val adView = AdView(context)
            adView.setAdSize(adSize)
            adView.setAdUnitId(context.getString(R.string.picollage_banner_id))
            // The AdView joins the layout before loading. BannerAdListener removes it again if the
            // load fails.
            layout.addView(adView)
            if (personalizedAds) {
                bannerRequest = AdRequest.Builder().build()
                log("Requesting Personlized Banner Ads")
            } else {
                // This rebuilds the bundle and reads "ConsentValue" (default true) into
                // personalizedAds. The current request still takes the non-personalized path, so
                // the new value only affects later calls.
                if (adRequestExtras == null) {
                    adRequestExtras = Bundle()
                    personalizedAds = context.getPreferences(Context.MODE_PRIVATE)
                        .getBoolean("ConsentValue", true)
                    adRequestExtras!!.putString("npa", "1")
                }
                val builder = AdRequest.Builder()
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, adRequestExtras)
                val adRequest = builder.build()
                bannerRequest = adRequest
                log("Requesting Non Personlized Banner Ads")
            }
            // bannerRequest was assigned in both branches above, so it is non-null here.
            adView.loadAd(bannerRequest!!)
            log("Requesting Banner Ad")
            adView.setAdListener(
                BannerAdListener(callback, this, layout, adView)
            )
        } catch (e: Exception) {
            log("Unable to AdBannerToLayout with Error:$e")
        }
    }


    /**
     * Reports through callback: false for removed ads, disabled SDK or a failed load, and true
     * once an ad is stored. An exception is only logged, and the callback is not called.
     */
    fun loadInterstitial(context: Activity, callback: ResultCallback?) {
        try {
            if ((context.application as PickCollageApp).getAppContainer().getAdConfig().isAdsRemoved(false)) {
                log("Ads are Removed or SDK Not Initiazed: Cant show Interestitial...")
                callback?.onResult(false)
                return
            }
            if (!PickCollageApp.enabled) {
                log("Ads are Removed or SDK Not Initiazed: Cant show Interestitial...")
                callback?.onResult(false)
                return
            }
            if (personalizedAds) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(context,context.getString(R.string.picollage_inter_id),adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            log(error.message)
                            // Clearing the ad sends the next showInterstitial down its "not
                            // loaded" branch.
                            interstitialAd = null
                            callback?.onResult(false)
                        }

                        override fun onAdLoaded(ad: InterstitialAd) {
                            // this@AdManager points at the manager's property rather than anything
                            // inside the anonymous callback object.
                            this@AdManager.interstitialAd = ad
                            log("onAdLoaded")
                            callback?.onResult(true)
                        }
                    })
                log("Requesting Personlized Ads")
            } else {
                val builder = AdRequest.Builder()
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, adRequestExtras)
                val adRequest = builder.build()
                interstitialRequest = adRequest
                InterstitialAd.load(
                    context,
                    context.getString(R.string.picollage_inter_id),
                    interstitialRequest!!,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            log(error.message)
                            interstitialAd = null
                            callback?.onResult(false)
                        }

                        override fun onAdLoaded(ad: InterstitialAd) {
                            this@AdManager.interstitialAd = ad
                            callback?.onResult(true)
                            log("onAdLoaded")
                        }
                    }
                )
                log("Requesting Non Personlized Ads")
            }
        } catch (e: Exception) {
            log("Unable to Show Inter due to an Exception: in Load Inter: $e")
        }
    }


    /**
     * When the SDK is off, this returns without calling callback. There is no ads-removed check
     * here.
     */
    fun loadRewardedAd(activity: Activity?, callback: (Boolean) -> Unit) {
        if (!PickCollageApp.enabled) {
            log("SDK Not Initialized ")
            return
        }
        try {
            val adRequest: AdRequest
            if (personalizedAds) {
                adRequest = AdRequest.Builder().build()
                log("Requesting Personlized Rewarded Ads")
            } else {
                val builder = AdRequest.Builder()
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, adRequestExtras)
                adRequest = builder.build()
                log("Requesting Non Personlized Rewarded Ads")
            }
            RewardedAd.load(
                activity as Context,
                activity.getString(R.string.picollage_rewarded_id),
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        log(error.message)
                        rewardedAd = null
                        // The callback runs only while activity is non-null.
                        activity?.let { callback(false) }
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        this@AdManager.rewardedAd = rewardedAd
                        log("Ad was loaded.")
                        activity?.let {    callback(true) }
                    }
                }
            )
        } catch (e: Exception) {
            log("Unable to LoadRewardedVideo with Error:$e")
        }
    }


    /**
     * Every path that does not show an ad calls onResult(true) at once, so the caller can
     * continue: ads removed, SDK off, nothing loaded, or an exception. When an ad is shown, the
     * callback goes to InterstitialContentCallback instead.
     */
    fun showInterstitial(context: FragmentActivity, callback: PickCollageApp.InitCallback) {
        try {
            if ((context.application as PickCollageApp).getAppContainer().getAdConfig().isAdsRemoved(false)) {
                callback.onResult(true)
                log("Ads are Removed or SDK is not Initiaized")
                return
            }
            if (!PickCollageApp.enabled) {
                callback.onResult(true)
                log("Ads are Removed or SDK is not Initiaized")
                return
            }
            if (interstitialAd != null) {
                interstitialAd!!.fullScreenContentCallback = InterstitialContentCallback(callback, this)
                interstitialAd!!.show(context)
                // The next interstitial load starts as soon as show is called. Its success
                // replaces interstitialAd.
                loadInterstitial(context, ColorPickerUtils())
                return
            } else {
                callback.onResult(true)
                log("The interstitial wasn't loaded yet.")
                // A missed show still starts a load, so a later call can find an ad.
                loadInterstitial(context, ColorPickerUtils())
            }
        } catch (e: Exception) {
            callback.onResult(true)
            log("Unable to ShowInteretiail::: with error $e")
        }
    }

    /**
     * The early return happens only when ads are removed and skipIfAdLoaded is true. With
     * skipIfAdLoaded false, a native ad loads even when ads are removed. The request is always a
     * bare AdRequest, whatever personalizedAds holds.
     */
    fun loadNativeAd(
        activity: Activity,
        skipIfAdLoaded: Boolean,
        screenType: String,
        frameLayout: FrameLayout,
        showMedia: Boolean,
        callback: ResultCallback?
    ) {
        if (!PickCollageApp.enabled) {
            log("SDK Not Initialized.")
            return
        }
        try {
            if ((activity.application as PickCollageApp).getAppContainer().getAdConfig().isAdsRemoved(false) &&
                skipIfAdLoaded) {
                return
            }
            val adUnitId = activity.getString(R.string.picollage_native_id)
            // The binder receives the loaded NativeAd and the target frameLayout. The listener
            // only handles clicks.
            val nativeAdBinder = NativeAdSmallBinder(this, activity, skipIfAdLoaded, screenType, showMedia, frameLayout, callback)
            val nativeAdListener = NativeAdListener(callback)
            AdLoader.Builder(activity, adUnitId).forNativeAd(nativeAdBinder)
                .withAdListener(nativeAdListener).build().loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            // A failure to build or start the load reports false. Load errors that arrive later do
            // not reach this catch.
            e.printStackTrace()
            callback?.onResult(false)
            log("Unable to LoadSmallNative with Error:$e")
        }
    }

    /**
     * reward is handed to RewardEarnedListener. dismiss runs when the ad closes. fail runs only
     * when an on-demand load fails.
     */
    fun showRewardedAd(
        activity: Activity?,
        reward: (Boolean) -> Unit,
        dismiss: (Boolean) -> Unit,
        fail: (Boolean) -> Unit
    ) {
        if (!PickCollageApp.enabled) {
            log("SDK Not Initialized...")
            return
        }
        try {
            if (rewardedAd != null) {
                // A null activity throws here. The catch below only logs it, so none of the three
                // callbacks run.
                activity!!
                rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() = log("Ad was shown.")
                    override fun onAdDismissedFullScreenContent() {
                        log("Ad was dismissed.")
                        activity?.let { dismiss(true) }
                        // Clearing the ad before reloading means the next call either finds the
                        // fresh ad or goes down the load path. The reload uses a no-op callback,
                        // so it only refills rewardedAd.
                        rewardedAd = null
                        loadRewardedAd(activity, { })
                    }
                }
                rewardedAd!!.show(activity, RewardEarnedListener(this, activity, reward))
            } else {
                log("Rewarded Videos are Not Available.")
                // Example: with the count at 3, the ad is loaded and shown on success, or
                // fail(false) runs on failure. With the count at 0, it is reset to 3 and no
                // callback runs.
                if (rewardRetryCount <= 0) {
                    rewardRetryCount = 3
                } else {
                    // Load a rewarded ad and show it once it is available.
                    loadRewardedAd(activity, {
                        // On success rewardedAd is set, so the recursive call takes the show
                        // branch. On failure the caller is told.
                        if (it) showRewardedAd(activity, reward, dismiss, fail) else fail(false)
                    })
                }
            }
        } catch (e: Exception) {
            log("Unable to ShowRewardedVideo with Error:$e")
        }
    }

}
