// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
  private final Map<Class<?>, Bundle> networkExtras;

  AdRequest(Builder builder) {
    networkExtras = new HashMap<>(builder.networkExtras);
  }

  public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
    return networkExtras.get(adapterClass);
  }

  public static final class Builder {
    final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
      networkExtras.put(adapterClass, extras);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(this);
    }
  }
}
