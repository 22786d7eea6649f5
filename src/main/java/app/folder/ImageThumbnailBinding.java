/*
 * Abstract binding that keeps final references to a thumbnail image, a selected-state icon, a
 * selected-number label and a GIF indicator label, all supplied once by a subclass constructor.
 */
package app.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageThumbnailBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView gifIndicator;
    public final ImageView selectedIcon;
    public final TextView selectedNumber;
    public final ImageView thumbnail;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order, so callers must pass the views by position
     * exactly as declared here.
     */
    public ImageThumbnailBinding(Object bindingComponent, View root, TextView gifIndicator, ImageView selectedIcon, ImageView thumbnail, TextView selectedNumber) {
        super(root, bindingComponent);
        this.gifIndicator = gifIndicator;
        this.selectedIcon = selectedIcon;
        this.thumbnail = thumbnail;
        this.selectedNumber = selectedNumber;
    }
}
