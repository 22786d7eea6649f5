/*
 * Raises a row to translationZ 8 when its animation ends, so it stands above its neighbours until
 * something resets it.
 */
package app.creation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;

import androidx.recyclerview.widget.RecyclerView;

public final class ShowElevationListener extends AnimatorListenerAdapter {
    @Override
    @TargetApi(21)
    public void onAnimationEnd(Animator animator) {
        holder.itemView.setTranslationZ((float)8.0);
     }

    public final RecyclerView.ViewHolder holder;

    public ShowElevationListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
