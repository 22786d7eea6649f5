// Stand-in for ExoPlayer's PlayerView: a plain frame that holds the video surface it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
