package app.collage.tasks;

import application.PickCollageApp;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PhotoEditorActivity;

/**
 * Asks the application's ad manager to show an ad and forwards its result to
 * the given callback.
 */
public final class RegisterPickListener implements Runnable {

    public final PhotoEditorActivity activity;

    /** Receives the result reported by the ad manager. */
    public final PickCollageApp.InitCallback callback;

    public RegisterPickListener(PhotoEditorActivity photoEditorActivity, PhotoEditorActivity.InterstitialAdTask.Callback adCallback) {
        this.activity = photoEditorActivity;
        this.callback = adCallback;
    }

    @Override
    public final void run() {
        PhotoEditorActivity photoEditorActivity = this.activity;
        // The cast requires the application class to be PickCollageApp. Any other application
        // throws ClassCastException.
        PickCollageApp app = (PickCollageApp) photoEditorActivity.getApplication();
        // Wraps the stored callback so the ad manager only sees an InitCallback. The result
        // reaches it unchanged.
        PickCollageApp.InitCallback forwardingCallback = new PickCollageApp.InitCallback() {
            @Override
            public final void onResult(boolean result) {
                RegisterPickListener.this.callback.onResult(result);
            }
        };
        app.appContainer.getAdManager().showInterstitial(photoEditorActivity, forwardingCallback);
    }
}
