/*
 * Abstract binding that holds final references to an empty-state text view, a circular progress
 * indicator and a RecyclerView, each set once through the constructor.
 */
package app.folder;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class RecyclerProgressBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialTextView emptyText;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Takes the empty text first and the RecyclerView last. RecyclerProgressBindingImpl maps them
     * in a different slot order, so it must reorder them when calling this constructor.
     */
    public RecyclerProgressBinding(Object bindingComponent, View root, MaterialTextView emptyText, CircularProgressIndicator progressIndicator, RecyclerView recyclerView) {
        super(root, bindingComponent);
        this.emptyText = emptyText;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
    }
}
