// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A message strip at the bottom of the picker. */
public class SnackBarView extends FrameLayout {
  private final TextView message;

  public SnackBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    message = new TextView(context);
    addView(message);
    setVisibility(GONE);
  }

  public void show(String text) {
    message.setText(text);
    setVisibility(VISIBLE);
  }
}
