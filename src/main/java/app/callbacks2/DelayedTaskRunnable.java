package app.callbacks2;

import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.HomeFragment;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

/**
 * General purpose delayed task runnable
 */
public final class DelayedTaskRunnable implements Runnable {
   /**
    * Task type:
    * 0 = view enable
    * any other value = call y() on an SsMediaSource
    */
   public final int type;
   /**
    * The runtime type must match type: a View for 0, an SsMediaSource otherwise, or run throws
    * ClassCastException.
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
      } else {
         /* Other delayed operations on target */
         int sourceConstant = SsMediaSource.U;
         ((SsMediaSource) target).y();
      }
   }
}
