// Stand-in for AndroidX RecyclerView's GridLayoutManager: the items in rows of spanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
  private final int spanCount;

  public GridLayoutManager(Context context, int spanCount) {
    super(context);
    this.spanCount = spanCount;
  }

  public int getSpanCount() {
    return spanCount;
  }

  @Override
  int measure(RecyclerView view, int width) {
    int height = 0, row = 0;
    for (int i = 0; i < view.holders.size(); i++) {
      row = Math.max(row, measureItem(view.holders.get(i).itemView, width / spanCount));
      if (i % spanCount == spanCount - 1 || i == view.holders.size() - 1) {
        height += row;
        row = 0;
      }
    }
    return height;
  }

  @Override
  void layout(RecyclerView view, int width) {
    // Every item takes exactly one cell of width / spanCount, since this stub has none of the
    // library's span-size lookup for items that span several columns.
    int cell = width / spanCount, y = view.getPaddingTop(), row = 0;
    for (int i = 0; i < view.holders.size(); i++) {
      View item = view.holders.get(i).itemView;
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
      int x = view.getPaddingLeft() + (i % spanCount) * cell + lp.leftMargin;
      item.layout(x, y + lp.topMargin, x + item.getMeasuredWidth(), y + lp.topMargin + item.getMeasuredHeight());
      row = Math.max(row, item.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
      if (i % spanCount == spanCount - 1) {
        y += row;
        row = 0;
      }
    }
  }
}
