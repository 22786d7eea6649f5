/*
 * Draws a drawable sticker with a circular handle under it and forwards each down, move and up
 * touch event to an optional listener set through setIconEvent. With no listener set, the events
 * are dropped.
 */
package app.ui.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import app.touch.StickerRemoveListener;

public final class HandleSticker extends DrawableSticker implements StickerRemoveListener {
  public String label;
  public float centerY;
  public float centerX;
  public StickerRemoveListener callback;
  public int position;
  /**
   * Radius of the handle circle, in canvas units before any canvas transform.
   */
  public float radius = 30.0F;

   public HandleSticker(Drawable drawable, int position, String label) {
      super(drawable);
      this.position = position;
      this.label = label;
   }

  @Override
   public final void onActionDown(StickerView stickerView, MotionEvent event) {
    StickerRemoveListener listener = this.callback;
    if (listener != null) {
      listener.onActionDown(stickerView, event);
    }
  }

  @Override
  public final void onActionMove(StickerView stickerView, MotionEvent event) {
      StickerRemoveListener listener = this.callback;
      if (listener != null) {
         listener.onActionMove(stickerView, event);
      }

   }

  public final void drawWithHandle(Canvas canvas, Paint handlePaint) {
    // The circle is drawn first so the sticker content paints over it; drawContent then applies
    // the sticker's matrix only to the content.
    canvas.drawCircle(this.centerX, this.centerY, this.radius, handlePaint);
    this.drawContent(canvas);
  }

  @Override
  public final void onActionUp(StickerView stickerView, MotionEvent event) {
    StickerRemoveListener listener = this.callback;
    if (listener != null) {
      listener.onActionUp(stickerView, event);
    }
  }

  public final StickerRemoveListener getIconEvent() {
    return callback;
  }

  public final void setIconEvent(StickerRemoveListener iconEvent) {
    this.callback = iconEvent;
  }
}
