/*
 * Keeps one Bitmap in a static field that any code in the process can read or replace.
 */
package app.editor.support;

import android.graphics.Bitmap;

public final class BitmapHolder {
   public static Bitmap bitmap;
}
