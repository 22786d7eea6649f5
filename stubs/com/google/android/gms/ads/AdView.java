// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner that, once loaded, shows a plain grey box that reads "Ad". */
public class AdView extends FrameLayout {
  private AdSize adSize;
  private String adUnitId;
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) { this.adSize = adSize; }
  public AdSize getAdSize() { return adSize; }
  public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
  public String getAdUnitId() { return adUnitId; }
  public void setAdListener(AdListener adListener) { this.adListener = adListener; }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      removeAllViews();
      TextView label = new TextView(getContext());
      label.setText("Ad");
      label.setGravity(Gravity.CENTER);
      label.setTextColor(Color.BLACK);
      label.setBackgroundColor(Color.LTGRAY);
      float density = getResources().getDisplayMetrics().density;
      int height = adSize == null ? LayoutParams.WRAP_CONTENT : (int) (adSize.getHeight() * density);
      addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
      if (adListener != null) adListener.onAdLoaded();
    });
  }
}
