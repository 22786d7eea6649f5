// Stand-in for AndroidX ViewPager: shows one page of its adapter at a time, without swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
  private PagerAdapter adapter;
  private Object page;
  private int current;

  public ViewPager(Context context) {
    this(context, null);
  }

  public ViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdapter(PagerAdapter adapter) {
    if (this.adapter != null && page != null) this.adapter.destroyItem(this, current, page);
    this.adapter = adapter;
    page = null;
    current = 0;
    if (adapter != null && adapter.getCount() > 0) page = adapter.instantiateItem(this, 0);
  }

  public PagerAdapter getAdapter() {
    return adapter;
  }

  public int getCurrentItem() {
    return current;
  }

  public void setCurrentItem(int item) {
    // Out-of-range items are ignored here, where ViewPager clamps them to the first or last page;
    // only the current page is ever built.
    if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) return;
    if (page != null) adapter.destroyItem(this, current, page);
    current = item;
    page = adapter.instantiateItem(this, item);
  }
}
