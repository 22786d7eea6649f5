/*
 * On click, disables the tapped view and posts a ViewEnableDelayRunnable to enable it again 700 ms
 * later on the main looper. It then sends an ImageSavedEvent tagged "home_navigate" through the
 * default EventBus.
 */
package app.callbacks2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.HomeFragment;

import events.ImageSavedEvent;

public final class HomeNavigateClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      int defaultIndex = HomeFragment.DEFAULT_INDEX;
      view.setEnabled(false);
      Looper mainLooper = Looper.getMainLooper();
      (new Handler(mainLooper)).postDelayed(new ViewEnableDelayRunnable(view), 700L);
      org.greenrobot.eventbus.EventBus.getDefault().post(new ImageSavedEvent("home_navigate"));
   }
}
