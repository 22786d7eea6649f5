/*
 * Handles the save tap on the long image screen by building a LongImageSaveTask and running it
 * either later or now, depending on isAdLoaded.
 */
package app.collage.tasks;

import util.LoadingState;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;

public final class LongImageSaveClickListener implements View.OnClickListener {
    public final LongImageActivity activity;

    public LongImageSaveClickListener(LongImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LongImageActivity activity = this.activity;
        int i = LongImageActivity.DEFAULT_VALUE;

       LongImageSaveTask callback = new LongImageSaveTask(activity);
        // With an ad loaded, a loading state is shown and a kind 0 TaskRunnable is posted to the
        // main thread 800 ms later; otherwise the task is invoked at once with false.
        if (activity.isAdLoaded) {
            LoadingState.show(activity);
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(0, activity, callback), 800);
        } else {
            callback.invoke(Boolean.FALSE);
        }
    }
}
