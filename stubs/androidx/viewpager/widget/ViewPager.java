// Stand-in for AndroidX ViewPager: shows one page of its adapter at a time, without swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
  public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
  }

  private PagerAdapter adapter;
  private Object page;
  private int current;
  private final List<OnPageChangeListener> listeners = new ArrayList<>();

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
    if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) return;
    if (page != null) adapter.destroyItem(this, current, page);
    current = item;
    page = adapter.instantiateItem(this, item);
    for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
  }

  public void setCurrentItem(int item, boolean smoothScroll) {
    setCurrentItem(item);
  }

  public void addOnPageChangeListener(OnPageChangeListener listener) {
    listeners.add(listener);
  }
}
