/*
 * Holds final references to six views of a list layout, assigned once in the constructor with no
 * lookup or binding logic of its own.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListLayoutBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public final FrameLayout emptyContainer;

  public final ImageButton addButton;

  public final FrameLayout progressContainer;

  public final ConstraintLayout contentLayout;

  /**
   * Two ConstraintLayout and two FrameLayout parameters are distinguished only by position, so
   * callers must keep this order.
   */
  public ListLayoutBinding(ConstraintLayout rootLayout,
      RecyclerView recyclerView, FrameLayout emptyContainer,
      ImageButton addButton, FrameLayout progressContainer,
      ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.emptyContainer = emptyContainer;
    this.addButton = addButton;
    this.progressContainer = progressContainer;
    this.contentLayout = contentLayout;
  }
}
