/*
 * Holds final references to the views of a list screen: an ad container, a back button, an icon, a
 * RecyclerView, a bottom bar and a save button, all assigned once in the constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding {
  public final FrameLayout adsParent;

  public final ImageButton backButton;

  public final ImageView downIcon;

  public final RecyclerView longImageRv;

  public final LinearLayout bottomBar;

  public final ImageButton saveButton;

  /**
   * The two ImageButton arguments are told apart only by position: the third becomes backButton
   * and the seventh saveButton.
   */
  public ImageListBinding(
      ConstraintLayout rootView,
      FrameLayout adsParent,
      ImageButton backButton,
      ImageView downIcon,
      RecyclerView longImageRv,
      LinearLayout bottomBar,
      ImageButton saveButton) {
    this.adsParent = adsParent;
    this.backButton = backButton;
    this.downIcon = downIcon;
    this.longImageRv = longImageRv;
    this.bottomBar = bottomBar;
    this.saveButton = saveButton;
  }
}
