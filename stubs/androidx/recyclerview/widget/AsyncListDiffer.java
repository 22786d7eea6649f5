// Stand-in for AndroidX RecyclerView: binds every item of its adapter through its layout manager
// (a list or a grid) and scrolls when the items are taller than the view.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Holds an adapter's current list; a new list replaces it and the adapter is told. */
public class AsyncListDiffer<T> {
  private final RecyclerView.Adapter<?> adapter;
  private final DiffUtil.ItemCallback<T> callback;
  private List<T> currentList = Collections.emptyList();

  public AsyncListDiffer(RecyclerView.Adapter<?> adapter, DiffUtil.ItemCallback<T> callback) {
    this.adapter = adapter;
    this.callback = callback;
  }

  public List<T> getCurrentList() {
    return currentList;
  }

  public void submitList(List<T> list) {
    currentList = list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    adapter.notifyDataSetChanged();
  }
}
