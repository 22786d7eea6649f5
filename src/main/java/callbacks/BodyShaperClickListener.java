package callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.collage.tasks.KeyCallbackRunnable;
import events.ImageSavedEvent;

/**
 * The body shaper tile: locked for 700 ms, then "body_shaper" is posted for the home screen.
 */
public final class BodyShaperClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        view.setEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(new KeyCallbackRunnable(view, 1), 700L);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ImageSavedEvent("body_shaper"));
    }
}
