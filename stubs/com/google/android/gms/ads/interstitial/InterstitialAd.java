// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
  private final String adUnitId;

  InterstitialAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() { return adUnitId; }

  public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
    InterstitialAd ad = new InterstitialAd(adUnitId);
    deliver(() -> callback.onAdLoaded(ad));
  }

  public void show(Activity activity) {
    present(activity, null);
  }
}
