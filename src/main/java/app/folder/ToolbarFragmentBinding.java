/*
 * Concrete binding for a layout that contains a toolbar, a fragment container and a snackbar view,
 * stored through ToolbarSnackbarBinding. Views are gathered by ViewDataBinding.mapBindings using
 * VIEW_IDS, then cast into the parent's fields. No variables are bound: dirtyFlags is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, each under the
 * instance lock.
 */
package app.folder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.kabbodev.imagepicker.utils.view.ImagePickerToolbar;
import com.kabbodev.imagepicker.utils.view.SnackBarView;

public final class ToolbarFragmentBinding extends ToolbarSnackbarBinding {
    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;

    // View ids mapped to their slot in the bindings array.
    static {
        VIEW_IDS = new SparseIntArray();
        ToolbarFragmentBinding.VIEW_IDS.put(R.id.toolbar, 1);
        ToolbarFragmentBinding.VIEW_IDS.put(R.id.fragmentContainer, 2);
        ToolbarFragmentBinding.VIEW_IDS.put(R.id.snackbar, 3);
    }

    public ToolbarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // An array size of 4 holds the root at slot 0 and the three ids mapped to slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, ToolbarFragmentBinding.VIEW_IDS));
    }

    private ToolbarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the snackbar before the toolbar, so slot 3 is passed first and slot 1
        // second.
        super(bindingComponent, root, ((SnackBarView)bindings[3]), ((ImagePickerToolbar)bindings[1]));
        this.dirtyFlags = -1;
        ((ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        ToolbarFragmentBinding.this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind is pending; after construction the value is 1 until
            // executeBindings runs.
            boolean dirty = this.dirtyFlags != 0 ? true : false;
            return dirty;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        ToolbarFragmentBinding.this.requestRebind();
    }
}
