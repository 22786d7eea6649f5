/*
 * Asks the application's ad manager to show an interstitial over the shape editor screen, then
 * passes the ad manager's boolean result on to the callback given at construction.
 */
package app.editor.support;

import android.app.Application;

import application.PickCollageApp;

import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.ShapeEditorActivity;

public final class CollageAppCheckTask implements Runnable {
    public final ShapeEditorActivity activity;
    public final PickCollageApp.InitCallback callback;

    @Override
    public void run() {
        Application application = activity.getApplication();
        // The cast throws ClassCastException if the running Application is not a PickCollageApp.
        PickCollageApp collageApp = (PickCollageApp) application;
        collageApp.appContainer.getAdManager().showInterstitial(this.activity, new PickCollageApp.InitCallback() {
            @Override
            public void onResult(boolean result) {
                // The result is forwarded unchanged, and no other work is done here.
                callback.onResult(result);
            }
        });
    }

    /**
     * The callback is the screen's save step, run once the ad is closed.
     */
    public CollageAppCheckTask(ShapeEditorActivity activity, PickCollageApp.InitCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
