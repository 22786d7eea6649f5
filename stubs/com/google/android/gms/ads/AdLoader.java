// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;

/** Loads a native ad with placeholder content and hands it to the listener on the main looper. */
public class AdLoader {
  private final Builder builder;

  AdLoader(Builder builder) {
    this.builder = builder;
  }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (builder.nativeListener != null) builder.nativeListener.onNativeAdLoaded(new NativeAd());
      if (builder.adListener != null) builder.adListener.onAdLoaded();
    });
  }

  public static class Builder {
    final Context context;
    final String adUnitId;
    NativeAd.OnNativeAdLoadedListener nativeListener;
    AdListener adListener;

    public Builder(Context context, String adUnitId) {
      this.context = context;
      this.adUnitId = adUnitId;
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      nativeListener = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      adListener = listener;
      return this;
    }

    public AdLoader build() {
      return new AdLoader(this);
    }
  }
}
