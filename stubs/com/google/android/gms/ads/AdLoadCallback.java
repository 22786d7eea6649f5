// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
  public void onAdLoaded(AdT ad) {}
  public void onAdFailedToLoad(LoadAdError error) {}
}
