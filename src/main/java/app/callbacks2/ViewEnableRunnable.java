/*
 * Runnable holding one view whose run sets it enabled. Like the other view updates here, it
 * belongs on the main thread, since Android views are single-threaded.
 */
package app.callbacks2;

import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.HomeFragment;

public final class ViewEnableRunnable implements Runnable {
   public final View view;

   public ViewEnableRunnable(View view) {
      this.view = view;
   }

   @Override
   public final void run() {
      View target = this.view;
      int defaultIndex = HomeFragment.DEFAULT_INDEX;
      target.setEnabled(true);
   }
}
