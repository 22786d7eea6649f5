package editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Bitmap adjustments of the photo editor's effects.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Brightens the bitmap by the adjustment level (1 to 100), and raises its contrast a little.
     */
    public static Bitmap applyAdjustment(int level, Bitmap bitmap) {
        float amount = Math.max(0, Math.min(level, 100)) / 100f;
        float contrast = 1f + amount * 0.3f;
        float offset = amount * 60f;
        ColorMatrix matrix = new ColorMatrix(new float[] {
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0});
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
