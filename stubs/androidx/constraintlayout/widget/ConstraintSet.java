// Stand-in for AndroidX ConstraintLayout's ConstraintSet: copies the children's side constraints
// of a layout, changes them, and writes them back.
package androidx.constraintlayout.widget;

import android.view.View;
import android.view.ViewGroup;
import java.util.HashMap;
import java.util.Map;

/**
 * Only the twelve side-to-side constraints are copied and written back; margins, sizes, biases and
 * the other values that the AndroidX ConstraintSet carries are left alone.
 */
public class ConstraintSet {
  public static final int PARENT_ID = 0;
  public static final int UNSET = -1;
  public static final int LEFT = 1;
  public static final int RIGHT = 2;
  public static final int TOP = 3;
  public static final int BOTTOM = 4;
  public static final int START = 6;
  public static final int END = 7;

  private final Map<Integer, int[]> constraints = new HashMap<>();

  /** Index of side-to-side in the per-view array, in LayoutParams field order. */
  private static int slot(int side, int targetSide) {
    switch (side) {
      // A target side that is neither the same nor the opposite side, such as LEFT to TOP, fills
      // the opposite slot here, where AndroidX throws IllegalArgumentException.
      case LEFT: return targetSide == LEFT ? 0 : 1;
      case RIGHT: return targetSide == RIGHT ? 2 : 3;
      case TOP: return targetSide == TOP ? 4 : 5;
      case BOTTOM: return targetSide == BOTTOM ? 6 : 7;
      case START: return targetSide == START ? 8 : 9;
      case END: return targetSide == END ? 10 : 11;
      default: throw new IllegalArgumentException("unknown side " + side);
    }
  }

  public void clone(ConstraintLayout layout) {
    constraints.clear();
    for (int i = 0; i < layout.getChildCount(); i++) {
      View child = layout.getChildAt(i);
      ViewGroup.LayoutParams params = child.getLayoutParams();
      // Children without an id are skipped here, while AndroidX throws a RuntimeException for
      // them.
      if (child.getId() == View.NO_ID || !(params instanceof ConstraintLayout.LayoutParams)) continue;
      ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) params;
      constraints.put(child.getId(), new int[] {p.leftToLeft, p.leftToRight, p.rightToRight, p.rightToLeft,
          p.topToTop, p.topToBottom, p.bottomToBottom, p.bottomToTop,
          p.startToStart, p.startToEnd, p.endToEnd, p.endToStart});
    }
  }

  /** Ties one side of the view to a side of another view (or of the layout itself). */
  public void connect(int viewId, int side, int targetId, int targetSide) {
    int[] sides = constraints.get(viewId);
    if (sides == null) {
      sides = new int[12];
      java.util.Arrays.fill(sides, UNSET);
      constraints.put(viewId, sides);
    }
    int base = (slot(side, side) / 2) * 2;
    sides[base] = UNSET;
    sides[base + 1] = UNSET;
    sides[slot(side, targetSide)] = targetId;
  }

  public void applyTo(ConstraintLayout layout) {
    for (int i = 0; i < layout.getChildCount(); i++) {
      View child = layout.getChildAt(i);
      int[] s = constraints.get(child.getId());
      if (s == null || !(child.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) continue;
      for (int k = 0; k < s.length; k++) if (s[k] == layout.getId() && s[k] != View.NO_ID) s[k] = PARENT_ID;
      ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) child.getLayoutParams();
      p.leftToLeft = s[0]; p.leftToRight = s[1]; p.rightToRight = s[2]; p.rightToLeft = s[3];
      p.topToTop = s[4]; p.topToBottom = s[5]; p.bottomToBottom = s[6]; p.bottomToTop = s[7];
      p.startToStart = s[8]; p.startToEnd = s[9]; p.endToEnd = s[10]; p.endToStart = s[11];
      child.setLayoutParams(p);
    }
    layout.requestLayout();
  }
}
