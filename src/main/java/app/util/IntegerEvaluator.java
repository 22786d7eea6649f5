package app.util;

import android.content.Context;

/** Whole-number helpers for view sizes. */
public final class IntegerEvaluator {
    private IntegerEvaluator() {
    }

    /** dp in pixels on this device, rounded. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
