package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored preferences: the launch count, whether the first start is behind us, and the
 * ads-removed (premium) flag. Each read takes the default its caller passes.
 */
public final class AdConfig {
    public final SharedPreferences sharedPreferences;
    public final String key = "ads_removed";
    public final String launchCountKey = "app_launch_count";
    public final String firstTimeStartKey = "first_time_started";

    public AdConfig(Context context) {
        this.sharedPreferences = context.getSharedPreferences("pic_collage_prefs", Context.MODE_PRIVATE);
    }

    /**
     * True until the first start has been recorded under firstTimeStartKey.
     */
    public boolean isFirstTimeStart(boolean defaultValue) {
        return !sharedPreferences.getBoolean(firstTimeStartKey, defaultValue);
    }

    /**
     * The premium flag: ads are neither loaded nor shown while it is set.
     */
    public boolean isAdsRemoved(boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }
}
