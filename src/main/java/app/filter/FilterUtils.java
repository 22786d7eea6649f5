/*
 * Turns a filter key into a ColorMatrix and draws the source through it onto a new bitmap of the
 * same size. createFilterThumbnails runs every entry of filters over one thumbnail, so its
 * previews line up with filters by index.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** The photo filters: each is a colour matrix applied to a copy of the bitmap. */
public final class FilterUtils {

    /**
     * label is the text shown; key is what matrixFor switches on.
     */
    public static final class FilterItem {
        public final String label;
        public final String key;

        public FilterItem(String label, String key) {
            this.label = label;
            this.key = key;
        }
    }

    /**
     * The array order is the thumbnail order. "Original" has no case in matrixFor, so it gets the
     * identity matrix.
     */
    public static final FilterItem[] filters = {
            new FilterItem("Original", "original"),
            new FilterItem("Mono", "mono"),
            new FilterItem("Sepia", "sepia"),
            new FilterItem("Vivid", "vivid"),
            new FilterItem("Warm", "warm"),
            new FilterItem("Cool", "cool"),
            new FilterItem("Fade", "fade"),
            new FilterItem("Invert", "invert"),
    };

    private FilterUtils() {
    }

    static ColorMatrix matrixFor(String key) {
        ColorMatrix matrix = new ColorMatrix();
        // Any key without a case, including "original", leaves the identity matrix. A null key
        // throws, because a switch on a String calls hashCode.
        switch (key) {
            case "mono":
                matrix.setSaturation(0f);
                break;
            case "sepia":
                matrix.setSaturation(0f);
                ColorMatrix tint = new ColorMatrix();
                // Applied after greying, so a mid grey of 128 becomes about 128, 114 and 91.
                tint.setScale(1f, 0.89f, 0.71f, 1f);
                matrix.postConcat(tint);
                break;
            case "vivid":
                matrix.setSaturation(1.6f);
                break;
            case "warm":
                matrix.setScale(1.1f, 1f, 0.85f, 1f);
                break;
            case "cool":
                matrix.setScale(0.85f, 1f, 1.1f, 1f);
                break;
            case "fade":
                // Each channel becomes 0.8 times itself plus 40, which lifts blacks to 40 and
                // brings white 255 down to 244.
                matrix.set(new float[]{0.8f, 0, 0, 0, 40, 0, 0.8f, 0, 0, 40, 0, 0, 0.8f, 0, 40, 0, 0, 0, 1, 0});
                break;
            case "invert":
                // Each channel becomes 255 minus itself, so 200 turns into 55, while alpha is
                // kept.
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            default:
                break;
        }
        return matrix;
    }

    /** A filtered copy; the source stays as it is. */
    public static Bitmap applyEffect(Bitmap source, String key) {
        // A new ARGB_8888 bitmap of the source's size, so the source is only read.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // The filter flag smooths sampling when the bitmap is drawn.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrixFor(key)));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** One preview of the thumbnail per filter, in the order of filters. */
    public static List<Bitmap> createFilterThumbnails(Bitmap thumbnail, Context context) {
        List<Bitmap> previews = new ArrayList<>();
        for (FilterItem item : filters) {
            // Each call makes a new bitmap, so a list of n filters holds n full copies of the
            // thumbnail.
            previews.add(applyEffect(thumbnail, item.key));
        }
        return previews;
    }
}
