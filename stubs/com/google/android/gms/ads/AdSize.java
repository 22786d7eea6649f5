// Stand-in for the Google Mobile Ads SDK (no network): loads succeed at once with plain
// placeholder content, full-screen ads report shown then dismissed.
package com.google.android.gms.ads;

public final class AdSize {
  public static final AdSize BANNER = new AdSize(320, 50);
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

  private final int width;
  private final int height;

  /** An anchored adaptive banner of the given width in dp. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(android.content.Context context, int width) {
    return new AdSize(width, Math.max(50, Math.min(90, width / 8)));
  }

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() { return width; }
  public int getHeight() { return height; }
}
