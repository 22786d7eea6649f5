/*
 * Abstract base for a video screen's binding, storing a file-name view, an ad frame, three image
 * views, a RecyclerView and an ExoPlayer PlayerView as final fields that a subclass such as
 * VideoViewBinding fills from its looked-up views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.module.picToMovie.customwidgets.FileNameFont;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  public final FileNameFont fileNameFont;

  public final FrameLayout frameLayout;

  public final ImageView backButton;

  public final ImageView deleteButton;

  public final RecyclerView featureRecycler;

  public final PlayerView playerView;

  public final ImageView shareButton;

  /**
   * Passes view first and component second to ViewDataBinding, the reverse of this constructor's
   * own parameter order.
   */
  public VideoPlayerBinding(Object component, View view, FileNameFont fileNameFont,
      FrameLayout frameLayout, ImageView backButton, ImageView deleteButton,
      RecyclerView featureRecycler, PlayerView playerView, ConstraintLayout recyclerItem,
      ImageView shareButton) {
    super(view, component);

    this.fileNameFont = fileNameFont;
    this.frameLayout = frameLayout;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.featureRecycler = featureRecycler;
    this.playerView = playerView;
    this.shareButton = shareButton;
  }
}
