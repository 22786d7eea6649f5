// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
  Drawable getMainImage();
}
