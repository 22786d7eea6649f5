/*
 * Receives the Mobile Ads start-up callback and only writes a debug log line; the status it is
 * given is not read.
 */
package initialization;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Logs the end of the Mobile Ads start-up.
 */
public final class InitializationListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("MobileAds", "Initialization complete");
    }
}
