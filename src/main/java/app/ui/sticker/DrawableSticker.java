/*
 * Draws a Drawable as a sticker through the sticker's transform matrix and takes its size and
 * alpha from that drawable.
 */
package app.ui.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
   public Drawable drawable;
   public android.graphics.Rect bounds;


   public DrawableSticker(Drawable drawable) {
      super();
      this.drawable = drawable;
      // Bounds are fixed once from the drawable's intrinsic size and are not updated if the
      // drawable changes later.
      this.bounds = new Rect(0, 0, this.getIntrinsicWidth(), this.getIntrinsicHeight());
   }

   @Override
   public final void drawContent(Canvas canvas) {
      // Saving and restoring keeps the sticker's matrix from affecting anything drawn after it.
      canvas.save();
      canvas.concat(this.matrix);
      this.drawable.setBounds(this.bounds);
      this.drawable.draw(canvas);
      canvas.restore();
   }

   @Override
   public final int getIntrinsicHeight() {
      return this.drawable.getIntrinsicHeight();
   }

   @Override
   public final int getIntrinsicWidth() {
      return this.drawable.getIntrinsicWidth();
   }

   @Override
   public final int getAlpha() {
      return this.drawable.getAlpha();
   }

   @Override
   public final Sticker withAlpha(int alpha) {
      // Alpha is set on the shared drawable itself, and the same sticker is returned.
      this.drawable.setAlpha(alpha);
      return this;
   }
}
