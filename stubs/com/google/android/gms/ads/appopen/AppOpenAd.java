// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
  public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
    AppOpenAd ad = new AppOpenAd();
    deliver(() -> callback.onAdLoaded(ad));
  }

  public void show(Activity activity) {
    present(activity, null);
  }

  public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
