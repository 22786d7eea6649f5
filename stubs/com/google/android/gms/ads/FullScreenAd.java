// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What the stand-in's full-screen ads share: an ad is shown, then dismissed on the next turn. */
public abstract class FullScreenAd {
  private FullScreenContentCallback callback;
  private boolean shown;

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return callback;
  }

  protected void present(Activity activity, Runnable whileShown) {
    FullScreenContentCallback current = callback;
    if (shown) {
      if (current != null) current.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "stand-in"));
      return;
    }
    shown = true;
    if (current != null) current.onAdShowedFullScreenContent();
    if (whileShown != null) whileShown.run();
    new Handler(Looper.getMainLooper()).post(() -> {
      if (current != null) current.onAdDismissedFullScreenContent();
    });
  }

  /** Delivers a load result on the main looper, as the SDK does. */
  protected static void deliver(Runnable result) {
    new Handler(Looper.getMainLooper()).post(result);
  }
}
