/*
 * Base for transformable stickers: each one owns a transform matrix and scratch arrays for corner
 * and centre points. Subclasses supply size, drawing and alpha; fillCorners builds corner points
 * from the intrinsic size, mirrored horizontally when flipped.
 */
package app.ui.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class Sticker {
  public final float[] cornerPoints = new float[8];
  public boolean flipped;
  public boolean visible = true;
  public final float[] mappedPoints = new float[8];
  public final Matrix matrix = new Matrix();
  public final float[] matrixValues = new float[9];
  public final RectF boundRect = new RectF();
  public final float[] centerPoint = new float[2];
  public final float[] transformedPoints = new float[8];

  public abstract void drawContent(Canvas canvas);

  public abstract int getAlpha();

  public abstract int getIntrinsicHeight();

  public abstract int getIntrinsicWidth();

   public abstract Sticker withAlpha(int i);

  /**
   * Fills x,y pairs for top-left, top-right, bottom-left and bottom-right. Size 100×50 gives
   * [0,0,100,0,0,50,100,50]; flipped swaps the x values to [100,0,0,0,100,50,0,50]. outArray needs
   * at least 8 slots.
   */
  public final void fillCorners(float[] outArray) {
    if (!flipped) {
      outArray[0] = 0.0F;
      outArray[1] = 0.0F;
      outArray[2] = (float)this.getIntrinsicWidth();
      outArray[3] = 0.0F;
      outArray[4] = 0.0F;
      outArray[5] = (float)this.getIntrinsicHeight();
      outArray[6] = (float)this.getIntrinsicWidth();
      outArray[7] = (float)this.getIntrinsicHeight();
    } else {
      outArray[0] = (float)this.getIntrinsicWidth();
      outArray[1] = 0.0F;
      outArray[2] = 0.0F;
      outArray[3] = 0.0F;
      outArray[4] = (float)this.getIntrinsicWidth();
      outArray[5] = (float)this.getIntrinsicHeight();
      outArray[6] = 0.0F;
      outArray[7] = (float)this.getIntrinsicHeight();
    }
  }

  public void setAlpha(int alpha) {
    // Delegates to the subclass and ignores the sticker that withAlpha returns.
    withAlpha(alpha);
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
