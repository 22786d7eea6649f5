// Stand-in for AndroidX ConstraintLayout's Guideline: an invisible line that others attach to.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  public Guideline(Context context, AttributeSet attrs) {
    super(context, attrs);
    super.setVisibility(INVISIBLE);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(0, 0);
  }
}
