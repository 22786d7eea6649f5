/*
 * On click, disables the tapped view, posts a KeyCallbackRunnable built with that view and 1 to
 * the main looper to run after 700 ms, then sends an ImageSavedEvent tagged "collage_maker" on the
 * default EventBus.
 */
package app.callbacks2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.HomeFragment;

import events.ImageSavedEvent;
import app.collage.tasks.KeyCallbackRunnable;

public final class CollageMakerClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      int defaultIndex = HomeFragment.DEFAULT_INDEX;
      view.setEnabled(false);
      Looper mainLooper = Looper.getMainLooper();
      (new Handler(mainLooper)).postDelayed(new KeyCallbackRunnable(view, 1), 700L);
      org.greenrobot.eventbus.EventBus.getDefault().post(new ImageSavedEvent("collage_maker"));
   }
}
