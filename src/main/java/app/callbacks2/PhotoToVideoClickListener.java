/*
 * On click, disables the tapped view and posts a VideoViewEnableRunnable that enables it again
 * after 700 ms on the main looper. It then sends an ImageSavedEvent tagged "photo_to_video" on the
 * default EventBus.
 */
package app.callbacks2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.HomeFragment;

import events.ImageSavedEvent;

public final class PhotoToVideoClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      int defaultIndex = HomeFragment.DEFAULT_INDEX;
      view.setEnabled(false);
      Looper mainLooper = Looper.getMainLooper();
      (new Handler(mainLooper)).postDelayed(new VideoViewEnableRunnable(view), 700L);
      org.greenrobot.eventbus.EventBus.getDefault().post(new ImageSavedEvent("photo_to_video"));
   }
}
