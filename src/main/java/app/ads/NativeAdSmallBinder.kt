/*
 * Receives a loaded native ad, picks a layout from showType and showMedia, fills that layout's
 * asset views from the ad, and makes it the only child of frameLayout. The ad is stored on
 * self.nativeAd first, and all later reads go through that field rather than the ad parameter.
 * Errors in optional parts such as the image, media, icon, rating and advertiser are printed and
 * skipped. An error anywhere else in the main block is logged through AdManager.log. In either
 * case loadCallback then receives true, except in the two early returns.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.listeners.ResultCallback
import application.PickCollageApp
import com.ad.pic.collage.maker.photo.editor.app.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdSmallBinder(
    val self:AdManager,
    val activity: Activity,
    val skipIfAdLoaded: Boolean,
    val showType: String,
    val showMedia: Boolean,
    val frameLayout: FrameLayout,
    val loadCallback: ResultCallback?
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        // Stored before the enabled check, so the field holds the newest ad even when nothing gets
        // shown.
        self.nativeAd = ad
        // When the app flag is false, the ad is kept but not rendered, and loadCallback is not
        // called.
        if (!PickCollageApp.enabled) {
            AdManager.log("SDK Not Initialized.")
            return
        } else {
            try {
                // Skipping needs both conditions. This return leaves the whole method, so
                // loadCallback is never reached on this path.
                if ((activity.application as PickCollageApp).appContainer.getAdConfig().isAdsRemoved(false) && skipIfAdLoaded) return

                if (self.nativeAd != null) {
                    var adView: NativeAdView

                    // Example: "native_big" inflates native_ad_unified_big. "native_samll_menu"
                    // (spelled as is) and "native_small_style_list" share native_ads_list_items.
                    // "native_small_button_start" always uses the no-media small layout, whatever
                    // showMedia is.
                    if (showType == "popup_ads") {
                        adView = activity.layoutInflater.inflate(R.layout.native_ad_popup, null) as NativeAdView
                    } else if (showType == "native_small_button_start") {
                        adView = activity.layoutInflater.inflate(R.layout.native_ad_unified_small_no_media, null) as NativeAdView
                    } else if (showType == "native_big_CTA") {
                        adView = activity.layoutInflater.inflate(R.layout.native_ad_unified_big_cta, null) as NativeAdView
                    } else if (showType == "native_big") {
                        adView = activity.layoutInflater.inflate(R.layout.native_ad_unified_big, null) as NativeAdView
                    } else if (showType == "native_samll_menu") {
                        adView = activity.layoutInflater.inflate(R.layout.native_ads_list_items, null) as NativeAdView
                    } else if (showType == "native_small_style_list") {
                        adView = activity.layoutInflater.inflate(R.layout.native_ads_list_items, null) as NativeAdView
                    } else {
                        // Any other showType falls back to the small layout, with or without media
                        // according to showMedia.
                        if (showMedia) {
                            adView = activity.layoutInflater.inflate(R.layout.native_ad_unified_small, null) as NativeAdView
                        } else {
                            adView = activity.layoutInflater.inflate(R.layout.native_ad_unified_small_no_media, null) as NativeAdView
                        }
                    }
                    // If the chosen layout has no ImageView with this id, the cast throws. The
                    // outer catch then logs it and no ad view is added.
                    val smallImg = adView.findViewById<View>(R.id.small_ad_image) as ImageView
                    adView.setImageView(smallImg)
                    // The small image shows only when showMedia is true and showType is native_big
                    // or native_big_CTA. For example, showMedia true with "native_samll_menu"
                    // still hides it.
                    if (!showMedia) {
                        adView.imageView?.visibility = View.GONE
                    } else if (showType == "native_big" || showType == "native_big_CTA") {
                        adView.imageView?.visibility = View.VISIBLE
                    } else {
                        adView.imageView?.visibility = View.GONE
                    }

                    try {
                        // Uses the ad's first image. A null or empty image list throws here, and
                        // the image is just left unset.
                        val image =
                            self.nativeAd!!.images!!.get(0)
                        smallImg.setImageDrawable(image.drawable)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val myMedia = adView.findViewById<MediaView>(R.id.ad_media)
                        // Without media, the view turns INVISIBLE, so it keeps its space, and it
                        // is never registered as the ad's media view.
                        if (!showMedia) {
                            myMedia.visibility = View.INVISIBLE
                        } else {
                            adView.mediaView = myMedia
                            adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                            // Media content is attached only when the ad has some; otherwise the
                            // view keeps the visibility it has in the layout.
                            if (self.nativeAd!!.mediaContent != null) {
                                myMedia.visibility = View.VISIBLE
                                myMedia.setMediaContent(self.nativeAd!!.mediaContent!!)
                            }
                        }
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                    // Asset views are registered here so that setNativeAd below binds them. Next,
                    // the body gets an "AD -" prefix and the button text is fixed to "OPEN",
                    // whatever the ad supplies. Those casts need TextViews at these ids.
                    adView.headlineView = adView.findViewById<View>(R.id.small_ad_headline)
                    adView.iconView = adView.findViewById<View>(R.id.small_ad_app_icon)
                    adView.starRatingView = adView.findViewById<View>(R.id.small_ad_stars)
                    adView.advertiserView = adView.findViewById<View>(R.id.small_ad_advertiser)
                    adView.bodyView = adView.findViewById<View>(R.id.small_ad_body)
                    adView.callToActionView = adView.findViewById<View>(R.id.small_ad_call_to_action)
                    (adView.bodyView!! as TextView).text = "AD -" + self.nativeAd?.body
                    (adView.headlineView!! as TextView).text = self.nativeAd?.headline
                    (adView.headlineView as TextView).text = self.nativeAd?.headline
                    (adView.callToActionView!! as TextView).text = "OPEN"
                    // Without an icon, the icon view is removed from layout. With one, its
                    // drawable is shown.
                    if (self.nativeAd?.icon == null) {
                        try {
                            adView.iconView!!.visibility = View.GONE
                        } catch (e4: Exception) {
                            e4.printStackTrace()
                        }
                    } else {
                        try {
                            (adView.iconView as ImageView).setImageDrawable(
                                self.nativeAd!!.icon!!.drawable
                            )
                            adView.iconView!!.visibility = View.VISIBLE
                        } catch (e5: Exception) {
                            e5.printStackTrace()
                        }
                    }
                    // The rating view ends GONE in both branches. When a rating exists, its value
                    // is still written to the RatingBar.
                    if (self.nativeAd?.starRating == null) {
                        try {
                            adView.starRatingView!!.visibility = View.GONE
                        } catch (e6: Exception) {
                            e6.printStackTrace()
                        }
                    } else {
                        try {
                            (adView.starRatingView!!).visibility = View.GONE
                        } catch (e7: Exception) {
                            e7.printStackTrace()
                        }
                        try {
                            (adView.starRatingView as RatingBar).rating = self.nativeAd!!.starRating!!
                                .toFloat()
                            adView.starRatingView!!.visibility = View.GONE
                        } catch (e8: Exception) {
                            e8.printStackTrace()
                        }
                    }
                    // The advertiser view also stays GONE either way, with its text filled when
                    // the ad names an advertiser.
                    if (self.nativeAd!!.advertiser == null) {
                        try {
                            adView.advertiserView!!.visibility = View.GONE
                        } catch (e9: Exception) {
                            e9.printStackTrace()
                        }
                    } else {
                        try {
                            adView.advertiserView!!.visibility = View.GONE
                            (adView.advertiserView as TextView).text = self.nativeAd!!.advertiser
                        } catch (e10: Exception) {
                            e10.printStackTrace()
                        }
                    }
                    // Runs after every asset view is set. The container is then cleared, so it
                    // holds only this ad view.
                    adView.setNativeAd(self.nativeAd!!)
                    frameLayout.removeAllViews()
                    frameLayout.addView(adView)
                }
            } catch (exception: Exception) {
                AdManager.log("Unable to showSmallNative with Error:$exception")
            }
            // Reached after success or after a caught error, so true here does not mean the ad was
            // displayed.
            loadCallback?.onResult(true)

        }


    }
}
