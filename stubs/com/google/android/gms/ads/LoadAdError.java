// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
  public LoadAdError(int code, String message, String domain) {
    super(code, message, domain);
  }
}
