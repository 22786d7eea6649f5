/*
 * On click, disables the tapped view and schedules an EditorViewEnableRunnable on the main looper
 * to enable it again after 700 ms. It then posts an ImageSavedEvent tagged
 * "editorcreation_fragment" on the default EventBus.
 */
package app.callbacks2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.HomeFragment;

import events.ImageSavedEvent;

public final class EditorNavigateClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      int defaultIndex = HomeFragment.DEFAULT_INDEX;
      view.setEnabled(false);
      Looper mainLooper = Looper.getMainLooper();
      (new Handler(mainLooper)).postDelayed(new EditorViewEnableRunnable(view), 700L);
      org.greenrobot.eventbus.EventBus.getDefault().post(new ImageSavedEvent("editorcreation_fragment"));
   }
}
