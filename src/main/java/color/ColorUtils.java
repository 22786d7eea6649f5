/*
 * Resolves a colour resource id to an ARGB int through ContextCompat.
 */
package color;

import android.content.Context;

/** Colour lookups. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return androidx.core.content.ContextCompat.getColor(context, colorRes);
    }
}
