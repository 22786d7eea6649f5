// Stand-in for AndroidX DrawerLayout: children with a start or end layout_gravity are drawers,
// hidden until opened, shown above the content when open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import androidx.customview.widget.Openable;

/**
 * Drawers appear and vanish at once by visibility, with none of the sliding, scrim or swipe to
 * open that AndroidX DrawerLayout has.
 */
public class DrawerLayout extends FrameLayout implements Openable {
  public DrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    for (int i = 0; i < getChildCount(); i++) {
      if (isDrawer(getChildAt(i), Gravity.START) || isDrawer(getChildAt(i), Gravity.END)) getChildAt(i).setVisibility(GONE);
    }
  }

  private View drawer(int gravity) {
    for (int i = 0; i < getChildCount(); i++) {
      if (isDrawer(getChildAt(i), gravity)) return getChildAt(i);
    }
    return null;
  }

  private boolean isDrawer(View child, int gravity) {
    int g = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
    int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
    return (g & Gravity.HORIZONTAL_GRAVITY_MASK) == (wanted & Gravity.HORIZONTAL_GRAVITY_MASK)
        && ((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY;
  }

  public void openDrawer(int gravity) {
    View drawer = drawer(gravity);
    // With no drawer at that gravity nothing happens here, where AndroidX throws
    // IllegalArgumentException; closeDrawer below does the same.
    if (drawer != null) {
      drawer.setVisibility(VISIBLE);
      drawer.bringToFront();
    }
  }

  public void closeDrawer(int gravity) {
    View drawer = drawer(gravity);
    if (drawer != null) drawer.setVisibility(GONE);
  }

  public boolean isDrawerOpen(int gravity) {
    View drawer = drawer(gravity);
    return drawer != null && drawer.getVisibility() == VISIBLE;
  }

  @Override public boolean isOpen() { return isDrawerOpen(Gravity.START); }
  @Override public void open() { openDrawer(Gravity.START); }
  @Override public void close() { closeDrawer(Gravity.START); }
}
