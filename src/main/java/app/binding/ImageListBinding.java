package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one image-list layout; every field is final and set once in the constructor.
 */
public final class ImageListBinding {
  public final FrameLayout container;

  public final ImageButton backButton;

  public final ImageView previewView;

  public final RecyclerView imageRecycler;

  public final LinearLayout bottomBar;

  public final ImageButton saveButton;

  public ImageListBinding(
      ConstraintLayout rootView,
      FrameLayout container,
      ImageButton backButton,
      ImageView previewView,
      RecyclerView imageRecycler,
      LinearLayout bottomBar,
      ImageButton saveButton) {
    // Each field takes the constructor parameter of the same name.
    this.container = container;
    this.backButton = backButton;
    this.previewView = previewView;
    this.imageRecycler = imageRecycler;
    this.bottomBar = bottomBar;
    this.saveButton = saveButton;
  }
}
