/*
 * Sets a row's translationZ back to 0 when its animation ends.
 */
package app.creation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;

import androidx.recyclerview.widget.RecyclerView;

public final class ResetElevationListener extends AnimatorListenerAdapter {
    public final RecyclerView.ViewHolder holder;

    @Override
    @TargetApi(21)
    public void onAnimationEnd(Animator animation) {
        this.holder.itemView.setTranslationZ(0.0F);
    }

    public ResetElevationListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
