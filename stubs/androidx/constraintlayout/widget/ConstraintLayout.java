// Stand-in for AndroidX ConstraintLayout: places each child by the constraints that the layout
// or the code sets (sides to the parent, to siblings or to guidelines, with bias and margins).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.ad.pic.collage.maker.photo.editor.app.R;
import java.util.HashMap;
import java.util.Map;

public class ConstraintLayout extends ViewGroup {
  private final Map<View, int[]> frames = new HashMap<>();

  public ConstraintLayout(Context context) {
    super(context);
  }

  public ConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int wMode = MeasureSpec.getMode(widthMeasureSpec);
    int hMode = MeasureSpec.getMode(heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    if (wMode != MeasureSpec.EXACTLY || hMode != MeasureSpec.EXACTLY) {
      // A first pass with open sides gives the content size; the parent's far sides then follow it.
      solve(wMode == MeasureSpec.EXACTLY ? width : -1, hMode == MeasureSpec.EXACTLY ? height : -1);
      int right = 0, bottom = 0;
      for (int[] f : frames.values()) {
        right = Math.max(right, f[2]);
        bottom = Math.max(bottom, f[3]);
      }
      right += getPaddingLeft() + getPaddingRight();
      bottom += getPaddingTop() + getPaddingBottom();
      if (wMode != MeasureSpec.EXACTLY) width = wMode == MeasureSpec.AT_MOST ? Math.min(width, right) : right;
      if (hMode != MeasureSpec.EXACTLY) height = hMode == MeasureSpec.AT_MOST ? Math.min(height, bottom) : bottom;
    }
    solve(width - getPaddingLeft() - getPaddingRight(), height - getPaddingTop() - getPaddingBottom());
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      int[] f = frames.get(child);
      // A GONE child is only skipped at layout. solve still gives it a full-size frame, so
      // siblings attached to it keep its space, while the library collapses a gone view to a point
      // and applies gone margins.
      if (f == null || child.getVisibility() == GONE) continue;
      child.layout(getPaddingLeft() + f[0], getPaddingTop() + f[1], getPaddingLeft() + f[2], getPaddingTop() + f[3]);
    }
  }

  /** Gives each child its frame inside a box of the given size; -1 leaves that side open. */
  private void solve(int width, int height) {
    frames.clear();
    int count = getChildCount();
    for (int pass = 0; pass <= count && frames.size() < count; pass++) {
      for (int i = 0; i < count; i++) {
        View child = getChildAt(i);
        if (frames.containsKey(child)) continue;
        int[] h = axis(child, true, width, height);
        int[] v = h == null ? null : axis(child, false, width, height);
        if (h != null && v != null) frames.put(child, new int[] {h[0], v[0], h[1], v[1]});
      }
    }
  }

  /** The start and end of child along one axis, or null while a sibling it depends on is unplaced. */
  private int[] axis(View child, boolean horizontal, int width, int height) {
    LayoutParams lp = (LayoutParams) child.getLayoutParams();
    int parentSize = horizontal ? width : height;
    if (child instanceof Guideline) {
      int pos = 0;
      boolean along = (lp.orientation == Guideline.VERTICAL) == horizontal;
      if (along) {
        int size = Math.max(parentSize, 0);
        if (lp.guideBegin >= 0) pos = lp.guideBegin;
        else if (lp.guideEnd >= 0) pos = size - lp.guideEnd;
        else if (lp.guidePercent >= 0) pos = Math.round(size * lp.guidePercent);
        return new int[] {pos, pos};
      }
      return new int[] {0, Math.max(parentSize, 0)};
    }
    if (lp.circleConstraint != UNSET) {
      Integer centerStart = edge(lp.circleConstraint, horizontal, false, parentSize);
      Integer centerEnd = edge(lp.circleConstraint, horizontal, true, parentSize);
      if (centerStart == Integer.MIN_VALUE || centerEnd == Integer.MIN_VALUE) return null;
      measureChild(child, horizontal, horizontal ? lp.width : lp.height, lp);
      int size = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
      double radians = Math.toRadians(lp.circleAngle);
      double offset = horizontal ? Math.sin(radians) * lp.circleRadius : -Math.cos(radians) * lp.circleRadius;
      int center = (int) Math.round((centerStart + centerEnd) / 2.0 + offset);
      return new int[] {center - size / 2, center - size / 2 + size};
    }
    // Start and end map straight to left and right, and only left and right margins count, so
    // right-to-left layouts are placed as if left-to-right, unlike the library, which follows the
    // layout direction.
    int startTarget = horizontal ? first(lp.startToStart, lp.leftToLeft) : lp.topToTop;
    int startTargetEnd = horizontal ? first(lp.startToEnd, lp.leftToRight) : lp.topToBottom;
    int endTarget = horizontal ? first(lp.endToEnd, lp.rightToRight) : lp.bottomToBottom;
    int endTargetStart = horizontal ? first(lp.endToStart, lp.rightToLeft) : lp.bottomToTop;
    Integer start = null, end = null;
    if (startTarget != UNSET) start = edge(startTarget, horizontal, false, parentSize);
    else if (startTargetEnd != UNSET) start = edge(startTargetEnd, horizontal, true, parentSize);
    if (endTarget != UNSET) end = edge(endTarget, horizontal, true, parentSize);
    else if (endTargetStart != UNSET) end = edge(endTargetStart, horizontal, false, parentSize);
    if ((start != null && start == Integer.MIN_VALUE) || (end != null && end == Integer.MIN_VALUE)) return null;
    if (end != null && end < 0 && parentSize < 0) end = null;
    int marginStart = horizontal ? lp.leftMargin : lp.topMargin;
    int marginEnd = horizontal ? lp.rightMargin : lp.bottomMargin;
    int dimension = horizontal ? lp.width : lp.height;
    int size;
    if (dimension == 0 && start != null && end != null) {
      size = Math.max(0, end - start - marginStart - marginEnd);
    } else if (dimension == LayoutParams.MATCH_PARENT && parentSize >= 0) {
      size = Math.max(0, parentSize - marginStart - marginEnd);
    } else {
      measureChild(child, horizontal, dimension, lp);
      size = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
    }
    int pos;
    if (start != null && end != null) {
      float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
      pos = start + marginStart + Math.round((end - start - marginStart - marginEnd - size) * bias);
    } else if (end != null) {
      pos = end - marginEnd - size;
    } else {
      pos = (start == null ? 0 : start) + marginStart;
    }
    if (dimension == 0 || dimension == LayoutParams.MATCH_PARENT) {
      measureChild(child, horizontal, size, lp);
    }
    return new int[] {pos, pos + size};
  }

  private void measureChild(View child, boolean horizontal, int dimension, LayoutParams lp) {
    int other = horizontal ? lp.height : lp.width;
    int main = dimension >= 0 ? MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY)
        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    int cross = other > 0 ? MeasureSpec.makeMeasureSpec(other, MeasureSpec.EXACTLY)
        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    int[] known = frames.get(child);
    if (horizontal) child.measure(main, cross);
    else child.measure(known != null || child.getMeasuredWidth() > 0
        ? MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY) : cross, main);
  }

  private static int first(int a, int b) {
    return a != UNSET ? a : b;
  }

  /** Where a target's side lies; Integer.MIN_VALUE while that target is not placed yet. */
  private Integer edge(int target, boolean horizontal, boolean far, int parentSize) {
    if (target == PARENT_ID) return far ? parentSize : 0;
    View view = findViewById(target);
    // An id that is not a direct child counts as the parent's side here, whereas the library drops
    // a constraint whose target is not a sibling.
    if (view == null || view.getParent() != this) return far ? parentSize : 0;
    int[] f = frames.get(view);
    if (f == null) return Integer.MIN_VALUE;
    return horizontal ? (far ? f[2] : f[0]) : (far ? f[3] : f[1]);
  }

  public static final int PARENT_ID = 0;
  public static final int UNSET = -1;

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  public static class LayoutParams extends MarginLayoutParams {
    public int leftToLeft = UNSET, leftToRight = UNSET, rightToRight = UNSET, rightToLeft = UNSET;
    public int startToStart = UNSET, startToEnd = UNSET, endToEnd = UNSET, endToStart = UNSET;
    public int topToTop = UNSET, topToBottom = UNSET, bottomToBottom = UNSET, bottomToTop = UNSET;
    public float horizontalBias = 0.5f, verticalBias = 0.5f;
    public static final int PARENT_ID = 0;
    public static final int UNSET = -1;
    public static final int MATCH_CONSTRAINT = 0;
    public int circleConstraint = UNSET;
    public int circleRadius;
    public float circleAngle;
    public float guidePercent = -1;
    public int guideBegin = -1, guideEnd = -1;
    public int orientation = -1;

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }

    /**
     * Only side constraints, biases and guideline attributes are read from XML. Unlike the
     * library, layout_constraintCircle, dimension ratios, chain styles and gone margins in a
     * layout file have no effect here, and circle constraints work only when set in code.
     */
    public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
      leftToLeft = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toLeftOf);
      leftToRight = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toRightOf);
      rightToRight = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintRight_toRightOf);
      rightToLeft = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintRight_toLeftOf);
      startToStart = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintStart_toStartOf);
      startToEnd = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintStart_toEndOf);
      endToEnd = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toEndOf);
      endToStart = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toStartOf);
      topToTop = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintTop_toTopOf);
      topToBottom = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintTop_toBottomOf);
      bottomToBottom = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toBottomOf);
      bottomToTop = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toTopOf);
      horizontalBias = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_bias, 0.5f);
      verticalBias = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintVertical_bias, 0.5f);
      guidePercent = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintGuide_percent, -1);
      guideBegin = a.getDimensionPixelOffset(R.styleable.ConstraintLayout_Layout_layout_constraintGuide_begin, -1);
      guideEnd = a.getDimensionPixelOffset(R.styleable.ConstraintLayout_Layout_layout_constraintGuide_end, -1);
      orientation = a.getInt(R.styleable.ConstraintLayout_Layout_android_orientation, -1);
      a.recycle();
    }

    /** Forgets the placement worked out from these parameters; the next layout places again. */
    public void reset() {
    }

    /** A constraint's target: a view id, or "parent" (0). */
    private static int id(TypedArray a, int index) {
      return a.getResourceId(index, read(a, index));
    }

    private static int read(TypedArray a, int index) {
      return a.hasValue(index) ? a.getInt(index, UNSET) : UNSET;
    }
  }
}
