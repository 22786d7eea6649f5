/*
 * Drives an image matrix from an animator. On each frame it starts from a fixed matrix and adds
 * the given translation and scale offsets, multiplied by the animator's current value.
 */
package app.editor.support;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.ScaleImage;

public final class MatrixAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final ScaleImage image;
   public final Matrix targetMatrix;
   public final float translateX;
   public final float translateY;
   public final float scaleX;
   public final float scaleY;
   public final Matrix baseMatrix;
   public final float[] values;

   @Override
   public void onAnimationUpdate(ValueAnimator animation) {
      // The cast requires a float animator such as ValueAnimator.ofFloat; an Integer value would
      // throw ClassCastException.
      float animatedValue = (float)animation.getAnimatedValue();
      // Each frame restarts from targetMatrix, so offsets never accumulate: the result is target
      // plus offset times value.
      this.baseMatrix.set(this.targetMatrix);
      this.baseMatrix.getValues(this.values);
      // Indices 2 and 5 are Matrix.MTRANS_X and MTRANS_Y. For example, a target x translation of
      // 100, translateX 50 and value 0.5 give 125.
      this.values[2] += this.translateX * animatedValue;
      this.values[5] += this.translateY * animatedValue;
      // Indices 0 and 4 are MSCALE_X and MSCALE_Y; scale offsets are added, so 1.0 plus scaleX 1
      // at value 1 gives 2.0.
      this.values[0] += this.scaleX * animatedValue;
      this.values[4] += this.scaleY * animatedValue;
      this.baseMatrix.setValues(this.values);
      this.image.setImageMatrix(this.baseMatrix);
   }

   public MatrixAnimationListener(ScaleImage image, Matrix targetMatrix, float translateX, float translateY, float scaleX, float scaleY) {
      this.image = image;
      this.targetMatrix = targetMatrix;
      this.translateX = translateX;
      this.translateY = translateY;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      // This copy's contents are replaced by targetMatrix on the first update; only the Matrix
      // instance is reused.
      this.baseMatrix = new Matrix(this.image.getImageMatrix());
      this.values = new float[9];
   }
}
