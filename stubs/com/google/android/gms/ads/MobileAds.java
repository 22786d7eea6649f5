// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
  private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

  private MobileAds() {}

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    if (listener != null) listener.onInitializationComplete(new InitializationStatus() {});
  }

  public static void setRequestConfiguration(RequestConfiguration configuration) {
    requestConfiguration = configuration;
  }

  public static RequestConfiguration getRequestConfiguration() {
    return requestConfiguration;
  }
}
