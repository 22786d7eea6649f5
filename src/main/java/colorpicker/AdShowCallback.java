package colorpicker;

import application.PickCollageApp;

/**
 * The app-open ad shown when the app returns to the foreground needs nothing done after it.
 */
public final class AdShowCallback implements PickCollageApp.InitCallback {
    @Override
    public void onResult(boolean value) {
    }
}
