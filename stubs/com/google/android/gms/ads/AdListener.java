// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdClicked() {}
  public void onAdClosed() {}
  public void onAdFailedToLoad(LoadAdError error) {}
  public void onAdImpression() {}
  public void onAdLoaded() {}
  public void onAdOpened() {}
}
