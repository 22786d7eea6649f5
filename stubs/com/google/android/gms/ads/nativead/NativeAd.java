// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;
import java.util.Collections;
import java.util.List;

/** Placeholder content: a headline, a body, a call to action and one plain image. */
public class NativeAd {
  private final Drawable picture = new ColorDrawable(Color.rgb(120, 144, 156));

  public String getHeadline() { return "Test ad"; }
  public String getBody() { return "Placeholder ad content"; }
  public String getCallToAction() { return "OPEN"; }
  public String getAdvertiser() { return null; }
  public Double getStarRating() { return null; }
  public Image getIcon() { return null; }

  public List<Image> getImages() {
    return Collections.singletonList(new Image() {
      @Override public Drawable getDrawable() { return picture; }
    });
  }

  public MediaContent getMediaContent() {
    return () -> picture;
  }

  public void destroy() {}

  public abstract static class Image {
    public abstract Drawable getDrawable();
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd ad);
  }
}
