package editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Picture helpers of the body shaper.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * The picture at path, decoded small enough to fit twice the given half-screen size, and
     * mutable so that the tools can draw on it. Null when the file can't be read.
     */
    public static Bitmap getCroppedBitmap(int halfWidth, int halfHeight, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int maxWidth = Math.max(1, halfWidth * 2);
        int maxHeight = Math.max(1, halfHeight * 2);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
