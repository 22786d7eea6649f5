// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
  public void onAdClicked() {}
  public void onAdDismissedFullScreenContent() {}
  public void onAdFailedToShowFullScreenContent(AdError error) {}
  public void onAdImpression() {}
  public void onAdShowedFullScreenContent() {}
}
