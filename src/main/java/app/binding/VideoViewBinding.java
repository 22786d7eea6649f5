/*
 * Binds a video viewer layout to the fields of VideoPlayerBinding: mapBindings fills a 13-slot
 * array using the ids in VIEW_IDS, and the private constructor casts eight slots to their view
 * types for the superclass. The dirty flag, guarded by synchronized(this), is set to 1 by
 * invalidateAll, which then requests a rebind; executeBindings clears it, and hasPendingBindings
 * reports it. No values are bound, so a rebind leaves the views unchanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.module.picToMovie.customwidgets.FileNameFont;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoViewBinding extends VideoPlayerBinding {

  /**
   * Slot 0 is left for the root ConstraintLayout, so these ids map to slots 1 to 12 and
   * mapBindings gets 13 as the array size; adding an id means raising that count.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.constraintLayout11, 1);
    VIEW_IDS.put(R.id.back_arrow, 2);
    VIEW_IDS.put(R.id.share, 3);
    VIEW_IDS.put(R.id.delete, 4);
    VIEW_IDS.put(R.id.top_bar_text, 5);
    VIEW_IDS.put(R.id.Filename, 6);
    VIEW_IDS.put(R.id.idExoPlayerVIew, 7);
    VIEW_IDS.put(R.id.guideline9, 8);
    VIEW_IDS.put(R.id.recyclerItem, 9);
    VIEW_IDS.put(R.id.fileNameFont3, 10);
    VIEW_IDS.put(R.id.featureRecycler, 11);
    VIEW_IDS.put(R.id.ads_parent, 12);
  }

  public VideoViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
  }

  private VideoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FileNameFont) bindings[6], (FrameLayout) bindings[12],
        (ImageView) bindings[2], (ImageView) bindings[4], (RecyclerView) bindings[11],
        (PlayerView) bindings[7], (ConstraintLayout) bindings[9], (ImageView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after every field is set, marking the binding dirty and requesting a rebind; until
    // executeBindings runs, hasPendingBindings returns true.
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
