// Stand-in for AndroidX RecyclerView's LinearLayoutManager: the items one under the other.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
  private final int orientation;

  public LinearLayoutManager(Context context) {
    this(context, RecyclerView.VERTICAL, false);
  }

  /**
   * reverseLayout is ignored, so items always run from the start; the library lays them out from
   * the end when it is true.
   */
  public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    this.orientation = orientation;
  }

  public int getOrientation() {
    return orientation;
  }

  @Override
  int measure(RecyclerView view, int width) {
    int height = 0;
    for (RecyclerView.ViewHolder holder : view.holders) {
      if (orientation == RecyclerView.VERTICAL) height += measureItem(holder.itemView, width);
      else height = Math.max(height, measureItem(holder.itemView, width));
    }
    return height;
  }

  @Override
  void layout(RecyclerView view, int width) {
    int x = view.getPaddingLeft(), y = view.getPaddingTop();
    for (RecyclerView.ViewHolder holder : view.holders) {
      View item = holder.itemView;
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
      if (orientation == RecyclerView.VERTICAL) {
        y += lp.topMargin;
        item.layout(x + lp.leftMargin, y, x + lp.leftMargin + item.getMeasuredWidth(), y + item.getMeasuredHeight());
        y += item.getMeasuredHeight() + lp.bottomMargin;
      } else {
        x += lp.leftMargin;
        item.layout(x, y + lp.topMargin, x + item.getMeasuredWidth(), y + lp.topMargin + item.getMeasuredHeight());
        x += item.getMeasuredWidth() + lp.rightMargin;
      }
    }
  }
}
