// Stand-in for AndroidX RecyclerView: binds every item of its adapter through its layout manager
// (a list or a grid) and scrolls when the items are taller than the view.
package androidx.recyclerview.widget;

public class DiffUtil {
  /** Tells whether two items are the same item, and whether they look the same. */
  public abstract static class ItemCallback<T> {
    public abstract boolean areItemsTheSame(T oldItem, T newItem);
    public abstract boolean areContentsTheSame(T oldItem, T newItem);
  }
}
