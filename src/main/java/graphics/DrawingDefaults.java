package graphics;

import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Has no fields, so an instance carries no drawing state between uses.
 */
public final class DrawingDefaults {
  public DrawingDefaults() {
    // The created objects are not kept.
    new Paint(Paint.FILTER_BITMAP_FLAG);
    new Matrix();
  }
}
