// Stand-in for AndroidX Lifecycle: the owner, observer and process-lifecycle types the app uses.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** The app's lifecycle as a whole: started while any activity is started. */
public final class ProcessLifecycleOwner implements LifecycleOwner {
  private static ProcessLifecycleOwner instance;
  private Lifecycle lifecycle = new Lifecycle(this);
  private Application attached;
  private int started;

  public static ProcessLifecycleOwner get() {
    if (instance == null) instance = new ProcessLifecycleOwner();
    instance.attach(currentApplication());
    return instance;
  }

  @Override
  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  private static Application currentApplication() {
    try {
      return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  private void attach(Application application) {
    if (application == null || application == attached) return;
    attached = application;
    lifecycle = new Lifecycle(this);
    started = 0;
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityStarted(Activity activity) {
        // This stub sends only ON_START and ON_STOP, and ON_STOP goes out at once when the count
        // reaches zero; the library also sends ON_CREATE, ON_RESUME and ON_PAUSE, and delays
        // ON_PAUSE and ON_STOP after the last activity.
        if (started++ == 0) lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
      }
      @Override public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
      }
      @Override public void onActivityCreated(Activity activity, Bundle state) {}
      @Override public void onActivityResumed(Activity activity) {}
      @Override public void onActivityPaused(Activity activity) {}
      @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
      @Override public void onActivityDestroyed(Activity activity) {}
    });
  }
}
