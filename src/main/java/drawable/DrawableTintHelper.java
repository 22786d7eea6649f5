/*
 * Applies an optional tint to a drawable. A null drawable yields null. With a tint list, the
 * drawable is passed through a_2.g and mutated, then given the tint list and, if one is supplied,
 * the blend mode. Without a tint list, the input drawable itself is returned.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import g0.a_2;

public final class DrawableTintHelper {
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList, PorterDuff.Mode mode) {
        boolean preMarshmallow = Build.VERSION.SDK_INT < 23;
        if(drawable == null) {
            drawable = null;
        }
        else {
            if(tintList != null) {
                drawable = a_2.g(drawable).mutate();
                drawable.setTintList(tintList);
                if(mode != null) {
                    a_2.b_2.i(drawable, mode);
                }

                // Callers must keep this returned object, because the tint was applied to it
                // rather than to the argument.
                return drawable;
            }

            // Below API 23 the drawable is mutated even without a tint list.
            if(preMarshmallow) {
                drawable.mutate();
            }
        }

        return drawable;
    }
}
