// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame as tall as it is wide. */
public class SquareFrameLayout extends FrameLayout {
  public SquareFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
