/*
 * Concrete binding for a layout with a list, a progress indicator and an empty-state label. The
 * public constructor gathers the views from the root with ViewDataBinding.mapBindings and
 * VIEW_IDS. The private constructor casts them into the parent's fields and tags the root with
 * this binding. No variables are bound, so the three overrides only maintain dirtyFlags under the
 * instance lock.
 */
package app.folder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class RecyclerProgressBindingImpl extends RecyclerProgressBinding {
    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;

    // View ids mapped to their slot in the bindings array.
    static {
        VIEW_IDS = new SparseIntArray();
        RecyclerProgressBindingImpl.VIEW_IDS.put(R.id.recycler_view, 1);
        RecyclerProgressBindingImpl.VIEW_IDS.put(R.id.empty_text, 2);
        RecyclerProgressBindingImpl.VIEW_IDS.put(R.id.progress_indicator, 3);
    }

    public RecyclerProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An array size of 4 is the root at slot 0 plus three mapped ids. Adding a view to
        // VIEW_IDS requires raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, RecyclerProgressBindingImpl.VIEW_IDS));
    }

    private RecyclerProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the empty text), slot 3 (the progress indicator) and slot 1 (the RecyclerView)
        // are passed in the parent's parameter order.
        super(bindingComponent, root, ((MaterialTextView)bindings[2]), ((CircularProgressIndicator)bindings[3]), ((RecyclerView)bindings[1]));
        // Starts as -1, but invalidateAll at the end of this constructor replaces it with 1 and
        // requests a rebind.
        this.dirtyFlags = -1;
        ((ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        RecyclerProgressBindingImpl.this.invalidateAll();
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
            // True for any non-zero flag, false only after executeBindings has reset it to 0.
            boolean dirty = this.dirtyFlags != 0 ? true : false;
            return dirty;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        RecyclerProgressBindingImpl.this.requestRebind();
    }
}
