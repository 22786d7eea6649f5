/*
 * On click, disables the tapped view and posts a SwitchRunnable built with 1 and that view to the
 * main looper with a 700 ms delay. It then sends an ImageSavedEvent tagged "open_drawer" on the
 * default EventBus.
 */
package app.callbacks2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.HomeFragment;

import events.ImageSavedEvent;
import app.collage.tasks.SwitchRunnable;

public final class OpenDrawerClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      int defaultIndex = HomeFragment.DEFAULT_INDEX;
      view.setEnabled(false);
      Looper mainLooper = Looper.getMainLooper();
      (new Handler(mainLooper)).postDelayed(new SwitchRunnable(1, view), 700L);
      org.greenrobot.eventbus.EventBus.getDefault().post(new ImageSavedEvent("open_drawer"));
   }
}
