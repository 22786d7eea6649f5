/*
 * Animation listener that hides a view once its animation finishes, with the other two callbacks
 * left empty.
 */
package app.collage;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class HideOnAnimationEnd implements Animation.AnimationListener {
    public final View view;

    public HideOnAnimationEnd(ImageView imageView) {
        view=imageView;
    }
    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the view also stops taking layout space.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
