/*
 * Abstract binding that holds final references to a SnackBarView and an ImagePickerToolbar, both
 * assigned once by the constructor.
 */
package app.folder;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.kabbodev.imagepicker.utils.view.ImagePickerToolbar;
import com.kabbodev.imagepicker.utils.view.SnackBarView;

public abstract class ToolbarSnackbarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final SnackBarView snackBar;
    public final ImagePickerToolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The snackbar comes before the toolbar, so subclasses must pass their views in this order.
     */
    public ToolbarSnackbarBinding(Object bindingComponent, View root, SnackBarView snackBar, ImagePickerToolbar toolbar) {
        super(root, bindingComponent);
        this.snackBar = snackBar;
        this.toolbar = toolbar;
    }
}
