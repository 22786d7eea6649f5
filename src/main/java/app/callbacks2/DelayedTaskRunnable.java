package app.callbacks2;

import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.HomeFragment;

/**
 * General purpose delayed task runnable
 */
public final class DelayedTaskRunnable implements Runnable {
   /**
    * Task type: 0 enables the view.
    */
   public final int type;
   /**
    * A View for type 0, or run throws ClassCastException.
    */
   public final Object target;

   public DelayedTaskRunnable(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      // LongImageClickListener posts type 0 to end its 700 ms tap lock.
      if (type == 0) {
         /* Enable the view after delay */
         int defaultIndex = HomeFragment.DEFAULT_INDEX;
         ((View) target).setEnabled(true);
      }
   }
}
