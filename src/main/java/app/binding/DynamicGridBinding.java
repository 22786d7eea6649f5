/*
 * Binds a grid screen's views to the fields declared by GridBinding: mapBindings fills a 16-slot
 * array from VIEW_IDS, and the private constructor casts ten slots for the superclass. Slot 15 is
 * a ViewStub, wrapped in a ViewStubProxy that is told which binding contains it. executeBindings
 * forwards pending work to whatever binding the stub inflated, so a layout added later is
 * refreshed along with this one. The dirty flag is read and written only under synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;

public final class DynamicGridBinding extends GridBinding {

  /**
   * Ids map to slots 1 to 15 with slot 0 kept for the root, which is why 16 is passed as the array
   * size; adding an id means raising that count.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.appBarLayout, 1);
    VIEW_IDS.put(R.id.back, 2);
    VIEW_IDS.put(R.id.textView4, 3);
    VIEW_IDS.put(R.id.save, 4);
    VIEW_IDS.put(R.id.frameLayout, 5);
    VIEW_IDS.put(R.id.dynamic_grid, 6);
    VIEW_IDS.put(R.id.imgRecycler, 7);
    VIEW_IDS.put(R.id.ads_parent, 8);
    VIEW_IDS.put(R.id.btnOK, 9);
    VIEW_IDS.put(R.id.bottom, 10);
    VIEW_IDS.put(R.id.orgBack, 11);
    VIEW_IDS.put(R.id.original_tv, 12);
    VIEW_IDS.put(R.id.fitback, 13);
    VIEW_IDS.put(R.id.fit_tv, 14);
    VIEW_IDS.put(R.id.stub_import, 15);
  }

  public DynamicGridBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
  }

  private DynamicGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Per VIEW_IDS, leftLayout is R.id.bottom, fitXyButton R.id.fitback, fitCenterButton
    // R.id.orgBack, frameLayout ads_parent and frameLayout2 R.id.frameLayout.
    super(bindingComponent, root, (FrameLayout) bindings[8], (ImageButton) bindings[2],
        (LinearLayout) bindings[10], (LinearLayout) bindings[13], (FrameLayout) bindings[5],
        (RecyclerView) bindings[7], (LinearLayout) bindings[11], (ImageButton) bindings[4],
        new ViewStubProxy((ViewStub) bindings[15]), (TextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);

    // Gives the proxy this binding as its container, so a binding created when the stub inflates
    // is tied to this one.
    this.viewStub.setContainingBinding(this);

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
    // getBinding returns null while the stub has produced no binding, so the check skips the
    // forward until then.
    ViewDataBinding stubInflatedBinding = viewStub.getBinding();
    if (stubInflatedBinding != null) {
      stubInflatedBinding.executePendingBindings();
    }
  }
}
