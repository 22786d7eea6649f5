// Stand-in for android-gpuimage-plus's image handler: it runs the one filter rule the app uses,
// "@blur lerp <amount>", as a box blur on the CPU, and passes any other rule through unchanged.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
  public long mNativeAddress = 1;
  private Bitmap source;
  private String config = "";

  public boolean initWithBitmap(Bitmap bitmap) {
    source = bitmap;
    return bitmap != null;
  }

  public void nativeSetFilterWithConfig(long address, String config, boolean shouldCleanOlder, boolean shouldProcess) {
    this.config = config == null ? "" : config.trim();
  }

  /**
   * This does nothing in this stub, and the blur is worked out when the result is fetched; in
   * android-gpuimage-plus this call runs the filters.
   */
  public void nativeProcessingFilters(long address) {}

  public Bitmap nativeGetResultBitmap(long address) {
    if (!config.startsWith("@blur lerp")) return source.copy(Bitmap.Config.ARGB_8888, true);
    float amount = Float.parseFloat(config.substring("@blur lerp".length()).trim());
    int radius = Math.max(1, Math.round(amount * Math.min(source.getWidth(), source.getHeight()) / 20f));
    int w = source.getWidth(), h = source.getHeight();
    int[] pixels = new int[w * h];
    source.getPixels(pixels, 0, w, 0, 0, w, h);
    int[] out = new int[w * h];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        int a = 0, r = 0, g = 0, b = 0, n = 0;
        for (int dy = -radius; dy <= radius; dy += radius) {
          for (int dx = -radius; dx <= radius; dx += radius) {
            int px = pixels[Math.min(h - 1, Math.max(0, y + dy)) * w + Math.min(w - 1, Math.max(0, x + dx))];
            a += px >>> 24; r += (px >> 16) & 0xff; g += (px >> 8) & 0xff; b += px & 0xff; n++;
          }
        }
        out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
      }
    }
    return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
  }
}
