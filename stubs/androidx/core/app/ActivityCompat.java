// Stand-in for AndroidX Core's ActivityCompat: the framework calls it wraps.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
  private ActivityCompat() {}

  public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
    activity.requestPermissions(permissions, requestCode);
  }
}
