/*
 * Abstract binding that holds a thumbnail ImageView, a title text view and a subtitle text view,
 * all fixed at construction, together with a mutable Folder value. Concrete subclasses must
 * implement setFolder.
 */
package app.folder;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.kabbodev.imagepicker.model.Folder;

public abstract class FolderItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Public and mutable; no code in this class assigns it.
     */
    public Folder folder;
    public final ImageView thumbnail;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public FolderItemBinding(Object bindingComponent, View root, ImageView thumbnail, MaterialTextView titleText, MaterialTextView subtitleText) {
        super(root, bindingComponent);
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setFolder(Folder folder);
}
