/*
 * Runnable that enables the held view when run; HomeNavigateClickListener posts it with a 700 ms
 * delay after disabling that view, which blocks repeated taps meanwhile.
 */
package app.callbacks2;

import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.HomeFragment;

public final class ViewEnableDelayRunnable implements Runnable {
   public final View view;

   public ViewEnableDelayRunnable(View view) {
      this.view = view;
   }

   @Override
   public final void run() {
      View target = this.view;
      int defaultIndex = HomeFragment.DEFAULT_INDEX;
      target.setEnabled(true);
   }
}
