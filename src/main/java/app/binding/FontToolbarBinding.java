/*
 * Abstract base for a generated binding that keeps three views as final fields; a subclass looks
 * the views up and passes them in, and the constructor forwards the root view and component to
 * ViewDataBinding in that order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.ad.pic.collage.maker.photo.editor.app.utils.FontUtil;

public abstract class FontToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final ImageButton backButton;

  public final FontUtil fontUtil;

  public final FrameLayout frameLayout;

  public FontToolbarBinding(Object component, View view, ImageButton backButton,
      FontUtil fontUtil, FrameLayout frameLayout) {
    super(view, component);

    this.backButton = backButton;
    this.fontUtil = fontUtil;
    this.frameLayout = frameLayout;
  }
}
