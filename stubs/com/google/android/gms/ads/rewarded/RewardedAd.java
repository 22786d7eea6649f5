// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded ad grants its reward when shown, then reports dismissed. */
public class RewardedAd extends FullScreenAd {
  public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
    RewardedAd ad = new RewardedAd();
    deliver(() -> callback.onAdLoaded(ad));
  }

  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    present(activity, () -> listener.onUserEarnedReward(new RewardItem() {
      @Override public int getAmount() { return 1; }
      @Override public String getType() { return "reward"; }
    }));
  }
}
