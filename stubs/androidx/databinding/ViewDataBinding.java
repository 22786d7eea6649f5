// Stand-in for AndroidX Data Binding: bindings hold the views of their layout, found by id, and
// the app's DataBinderMapperImpl maps each layout to its binding class.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
  private final View root;

  protected ViewDataBinding(View root, Object bindingComponent) {
    this.root = root;
  }

  private androidx.lifecycle.LifecycleOwner lifecycleOwner;

  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    lifecycleOwner = owner;
  }

  public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public View getRoot() {
    return root;
  }

  public abstract boolean hasPendingBindings();

  public abstract void invalidateAll();

  protected abstract void executeBindings();

  protected void requestRebind() {
    executePendingBindings();
  }

  public void executePendingBindings() {
    if (hasPendingBindings()) executeBindings();
  }

  /**
   * The views of root: slot 0 is root itself, and each view whose id viewsWithIds maps to a slot
   * goes in that slot.
   */
  protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings, Object includes,
      SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    bindings[0] = root;
    if (viewsWithIds != null) collect(root, bindings, viewsWithIds);
    return bindings;
  }

  private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds) {
    int slot = viewsWithIds.get(view.getId(), -1);
    if (slot > 0 && slot < bindings.length && bindings[slot] == null) bindings[slot] = view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), bindings, viewsWithIds);
    }
  }
}
