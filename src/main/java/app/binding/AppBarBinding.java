/*
 * Binds a toolbar layout's views to the fields inherited from FontToolbarBinding: the public
 * constructor asks ViewDataBinding.mapBindings to collect views into an array indexed by the
 * numbers in VIEW_IDS, and the private constructor passes three of them to the superclass. The
 * dirty flag is shared state guarded by synchronized(this): invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it. No expressions are bound, so
 * a rebind only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.utils.FontUtil;

public final class AppBarBinding extends FontToolbarBinding {

  /**
   * Slot 0 is left for the root ConstraintLayout read from bindings[0], so these ids fill slots 1
   * to 10 and mapBindings is given 11 as the array size.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  /**
   * Starts with every bit set so the binding counts as pending from the moment it exists;
   * invalidateAll in the constructor then narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.appBarLayout, 1);
    VIEW_IDS.put(R.id.toolbar, 2);
    VIEW_IDS.put(R.id.back, 3);
    VIEW_IDS.put(R.id.textView4, 4);
    VIEW_IDS.put(R.id.save, 5);
    VIEW_IDS.put(R.id.imageView17, 6);
    VIEW_IDS.put(R.id.startTime, 7);
    VIEW_IDS.put(R.id.goAhead, 8);
    VIEW_IDS.put(R.id.guideline9, 9);
    VIEW_IDS.put(R.id.nativeAdd, 10);
  }

  public AppBarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
  }

  private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageButton) bindings[3], (FontUtil) bindings[8],
        (FrameLayout) bindings[10]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root with this binding so the data binding library can look the binding up again
    // from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
