// Stand-in for the shape-image-view library's RoundedImageView: the picture clipped to rounded corners.
package com.github.siyamed.shapeimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
  private final Path clip = new Path();
  private final android.graphics.Paint border = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

  public void setBorderColor(int color) {
    border.setColor(color);
    invalidate();
  }

  public void setBorderWidth(int width) {
    border.setStrokeWidth(width);
    border.setStyle(android.graphics.Paint.Style.STROKE);
    invalidate();
  }

  public RoundedImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The corner radius is fixed at 8dp here; no radius is read from the layout attributes, unlike
    // the library's RoundedImageView.
    float radius = getResources().getDisplayMetrics().density * 8;
    clip.reset();
    clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
    canvas.save();
    canvas.clipPath(clip);
    super.onDraw(canvas);
    canvas.restore();
    if (border.getStrokeWidth() > 0) canvas.drawPath(clip, border);
  }
}
