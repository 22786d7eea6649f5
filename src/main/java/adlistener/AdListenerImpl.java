package adlistener;

import android.util.Log;

import app.listeners.ResultCallback;

/**
 * Logs whether the exit dialog's banner loaded; the dialog works either way.
 */
public final class AdListenerImpl implements ResultCallback {
    @Override
    public void onResult(Boolean isReady) {
        Log.d("ExitDialogBanner", "loaded: " + isReady);
    }

    @Override
    public void reset() {
    }
}
