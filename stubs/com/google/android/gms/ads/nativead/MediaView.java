// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
  private final ImageView image;

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    image = new ImageView(context);
    addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setImageScaleType(ImageView.ScaleType scaleType) {
    image.setScaleType(scaleType);
  }

  public void setMediaContent(MediaContent content) {
    image.setImageDrawable(content.getMainImage());
  }
}
