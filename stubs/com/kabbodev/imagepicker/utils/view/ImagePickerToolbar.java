// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The picker's bar, with its title. */
public class ImagePickerToolbar extends LinearLayout {
  private final TextView title;

  public ImagePickerToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    title = new TextView(context);
    addView(title);
  }

  public void setTitle(String text) {
    title.setText(text);
  }
}
