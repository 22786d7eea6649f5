// Stand-in for AndroidX RecyclerView: binds every item of its adapter through its layout manager
// (a list or a grid) and scrolls when the items are taller than the view.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;
  public static final int NO_POSITION = -1;

  private Adapter adapter;
  private LayoutManager layoutManager;
  final List<ViewHolder> holders = new ArrayList<>();
  private boolean stale = true;
  private int contentHeight;
  private float lastY;

  public RecyclerView(Context context) {
    super(context);
  }

  public RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setAdapter(Adapter adapter) {
    if (this.adapter != null) this.adapter.attached.remove(this);
    this.adapter = adapter;
    if (adapter != null) {
      adapter.attached.add(this);
      adapter.onAttachedToRecyclerView(this);
    }
    dataChanged();
  }

  public Adapter getAdapter() {
    return adapter;
  }

  public void setLayoutManager(LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    dataChanged();
  }

  public LayoutManager getLayoutManager() {
    return layoutManager;
  }

  /**
   * In this stub, these two do nothing; the library uses them to skip relayouts on adapter changes
   * and to size its cache of off-screen views.
   */
  public void setHasFixedSize(boolean fixed) {}

  public void setItemViewCacheSize(int size) {}

  public void scrollToPosition(int position) {
    bind();
    // The row's top is scrolled to the top of the list, whereas the library's linear layout
    // scrolls only as far as needed to bring the row into view; smoothScrollToPosition below jumps
    // in the same way, with no animation.
    if (position >= 0 && position < holders.size()) scrollTo(0, clampScroll(holders.get(position).itemView.getTop()));
  }

  public void smoothScrollToPosition(int position) {
    scrollToPosition(position);
  }

  public ViewHolder findViewHolderForLayoutPosition(int position) {
    return findViewHolderForAdapterPosition(position);
  }

  public ViewHolder findViewHolderForAdapterPosition(int position) {
    bind();
    return position >= 0 && position < holders.size() ? holders.get(position) : null;
  }

  void dataChanged() {
    stale = true;
    requestLayout();
    invalidate();
  }

  /** Makes a holder for each item, and binds each one again. */
  private void bind() {
    if (!stale) return;
    stale = false;
    removeAllViews();
    holders.clear();
    if (adapter == null || layoutManager == null) return;
    // In this stub, every item gets a newly created view, and none is recycled; the library
    // creates views only for rows near the screen and reuses them as the list scrolls.
    for (int i = 0; i < adapter.getItemCount(); i++) {
      ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
      holder.position = i;
      holder.owner = this;
      holders.add(holder);
      addView(holder.itemView);
      adapter.onBindViewHolder(holder, i);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    bind();
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int inner = width - getPaddingLeft() - getPaddingRight();
    contentHeight = layoutManager == null ? 0 : layoutManager.measure(this, inner) + getPaddingTop() + getPaddingBottom();
    int mode = MeasureSpec.getMode(heightMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    if (mode == MeasureSpec.UNSPECIFIED) height = contentHeight;
    else if (mode == MeasureSpec.AT_MOST) height = Math.min(height, contentHeight);
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (layoutManager != null) layoutManager.layout(this, r - l - getPaddingLeft() - getPaddingRight());
    scrollTo(0, clampScroll(getScrollY()));
  }

  private int clampScroll(int y) {
    return Math.max(0, Math.min(y, contentHeight - getHeight()));
  }

  @Override
  public boolean canScrollVertically(int direction) {
    return direction > 0 ? getScrollY() < contentHeight - getHeight() : getScrollY() > 0;
  }

  private final List<OnItemTouchListener> itemTouchListeners = new ArrayList<>();
  private OnItemTouchListener intercepting;

  public void addOnItemTouchListener(OnItemTouchListener listener) {
    itemTouchListeners.add(listener);
  }

  public void removeOnItemTouchListener(OnItemTouchListener listener) {
    itemTouchListeners.remove(listener);
    if (intercepting == listener) intercepting = null;
  }

  /** Takes part in a touch gesture over the list, such as a drag of one of its rows. */
  public interface OnItemTouchListener {
    boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event);
    void onTouchEvent(RecyclerView view, MotionEvent event);
    void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    for (OnItemTouchListener listener : new ArrayList<>(itemTouchListeners)) {
      if (listener.onInterceptTouchEvent(this, event)) {
        intercepting = listener;
        return true;
      }
    }
    return super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (intercepting != null) {
      intercepting.onTouchEvent(this, event);
      if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) intercepting = null;
      return true;
    }
    if (event.getAction() == MotionEvent.ACTION_DOWN) lastY = event.getY();
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      // Drags scroll only vertically and stop dead when the finger lifts, with no fling and no
      // touch slop, unlike the library.
      scrollTo(0, clampScroll(getScrollY() + (int) (lastY - event.getY())));
      lastY = event.getY();
    }
    return true;
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MarginLayoutParams(getContext(), attrs);
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return new MarginLayoutParams(p);
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof MarginLayoutParams;
  }

  /** The holder of the row that holds view, or null. */
  public ViewHolder findContainingViewHolder(View view) {
    for (View v = view; v != null && v != this; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      for (ViewHolder holder : holders) if (holder.itemView == v) return holder;
    }
    return null;
  }

  /** The adapter position of a child view of this list, or -1. */
  public int getChildAdapterPosition(View child) {
    for (ViewHolder holder : holders) if (holder.itemView == child) return holder.position;
    return -1;
  }

  public abstract static class AdapterDataObserver {
    public void onChanged() {}
  }

  public abstract static class Adapter<VH extends ViewHolder> {
    final List<RecyclerView> attached = new ArrayList<>();
    private final List<AdapterDataObserver> observers = new ArrayList<>();

    public void registerAdapterDataObserver(AdapterDataObserver observer) {
      observers.add(observer);
    }

    public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
      observers.remove(observer);
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindViewHolder(VH holder, int position);
    public abstract int getItemCount();

    public int getItemViewType(int position) {
      return 0;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {}

    public long getItemId(int position) {
      return -1;
    }

    public final void notifyDataSetChanged() {
      for (RecyclerView view : attached) view.dataChanged();
      for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onChanged();
    }

    /**
     * Each of these item-level notifications rebinds every row and gives observers only onChanged;
     * the library updates and animates only the affected positions and reports item-range
     * callbacks.
     */
    public final void notifyItemChanged(int position) {
      notifyDataSetChanged();
    }

    public final void notifyItemRemoved(int position) {
      notifyDataSetChanged();
    }

    public final void notifyItemInserted(int position) {
      notifyDataSetChanged();
    }

    public final void notifyItemRangeChanged(int start, int count) {
      notifyDataSetChanged();
    }

    public final void notifyItemMoved(int from, int to) {
      notifyDataSetChanged();
    }
  }

  public abstract static class ViewHolder {
    public final View itemView;
    int position = -1;
    RecyclerView owner;

    public ViewHolder(View itemView) {
      if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
      this.itemView = itemView;
    }

    public final int getAdapterPosition() { return position; }
    public final int getBindingAdapterPosition() { return position; }
    public final int getAbsoluteAdapterPosition() { return position; }
    public final int getLayoutPosition() { return position; }
  }

  /** Sizes and places the item views; returns the content height from measure. */
  public abstract static class LayoutManager {
    abstract int measure(RecyclerView view, int width);

    abstract void layout(RecyclerView view, int width);

    static int measureItem(View item, int width) {
      MarginLayoutParams lp = (MarginLayoutParams) item.getLayoutParams();
      int w = width - lp.leftMargin - lp.rightMargin;
      int hSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
          : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      int wSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
          : lp.width == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.AT_MOST)
          : MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY);
      item.measure(wSpec, hSpec);
      return item.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }
  }
}
