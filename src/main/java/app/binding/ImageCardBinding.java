/*
 * Holds final references to the ten views of a card layout, set once through the constructor; it
 * has no lookup or binding logic of its own, so whoever builds it must find the views and pass
 * them in this order.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageCardBinding {
  public final ConstraintLayout rootLayout;

  public final FrameLayout adContainer;

  public final ImageView iconView;

  public final ConstraintLayout itemLayout;

  public final TextView titleView;

  public final ImageView thumbView;

  public final ConstraintLayout footerLayout;

  public final TextView subtitleView;

  public final TextView ratingView;

  public final ImageView actionView;

  /**
   * Three ConstraintLayouts, three ImageViews and three TextViews share types here, so argument
   * position alone decides which field holds which view.
   */
  public ImageCardBinding(ConstraintLayout rootLayout,
      FrameLayout adContainer, ImageView iconView,
      ConstraintLayout itemLayout, TextView titleView,
      ImageView thumbView, ConstraintLayout footerLayout,
      TextView subtitleView, TextView ratingView,
      ImageView actionView) {
    this.rootLayout = rootLayout;
    this.adContainer = adContainer;
    this.iconView = iconView;
    this.itemLayout = itemLayout;
    this.titleView = titleView;
    this.thumbView = thumbView;
    this.footerLayout = footerLayout;
    this.subtitleView = subtitleView;
    this.ratingView = ratingView;
    this.actionView = actionView;
  }
}
