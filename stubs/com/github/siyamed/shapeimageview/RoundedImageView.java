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

  public RoundedImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float radius = getResources().getDisplayMetrics().density * 8;
    clip.reset();
    clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
    canvas.save();
    canvas.clipPath(clip);
    super.onDraw(canvas);
    canvas.restore();
  }
}
