/*
 * A sticker with zero intrinsic width and height that does not provide drawing or alpha.
 */
package app.ui.sticker;

import android.graphics.Canvas;

public final class EmptySticker extends Sticker {

  @Override
  public final void drawContent(Canvas canvas) {
    canvas.save();
    canvas.concat(this.matrix);
     throw null;
  }

  @Override
  public final int getIntrinsicHeight() {
    return 0;
  }

  @Override
  public final int getIntrinsicWidth() {
    return 0;
  }

  @Override
  public final int getAlpha() {
    throw null;
  }

  @Override
  public final Sticker withAlpha(int alpha) {
    throw null;
  }
}
