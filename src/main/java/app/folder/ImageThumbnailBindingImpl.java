/*
 * Concrete binding for the thumbnail layout. The public constructor has
 * ViewDataBinding.mapBindings collect the layout's views into an array indexed by VIEW_IDS. The
 * private constructor casts those slots into the parent's fields. No variables are bound, so
 * dirtyFlags is the only state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it under the instance lock.
 */
package app.folder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.kabbodev.imagepicker.utils.view.SquareFrameLayout;

public final class ImageThumbnailBindingImpl extends ImageThumbnailBinding {
    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;

    // View ids mapped to their slot in the bindings array.
    static {
        VIEW_IDS = new SparseIntArray();
        ImageThumbnailBindingImpl.VIEW_IDS.put(R.id.image_thumbnail, 1);
        ImageThumbnailBindingImpl.VIEW_IDS.put(R.id.gif_indicator, 2);
        ImageThumbnailBindingImpl.VIEW_IDS.put(R.id.image_selected_icon, 3);
        ImageThumbnailBindingImpl.VIEW_IDS.put(R.id.text_selected_number, 4);
    }

    public ImageThumbnailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An array size of 5 covers the root at slot 0 plus the four ids that VIEW_IDS maps to
        // slots 1 through 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, ImageThumbnailBindingImpl.VIEW_IDS));
    }

    private ImageThumbnailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent constructor: slot 2 is the GIF label, 3 the
        // selected icon, 1 the thumbnail and 4 the number.
        super(bindingComponent, root, ((TextView)bindings[2]), ((ImageView)bindings[3]), ((ImageView)bindings[1]), ((TextView)bindings[4]));
        // invalidateAll below immediately overwrites this with 1 and requests the first rebind.
        this.dirtyFlags = -1;
        ((SquareFrameLayout)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        ImageThumbnailBindingImpl.this.invalidateAll();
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
            // Any non-zero value counts as pending, so the result is true from construction until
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

        ImageThumbnailBindingImpl.this.requestRebind();
    }
}
