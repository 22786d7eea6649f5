// Stand-in for AndroidX Lifecycle: the owner, observer and process-lifecycle types the app uses.
package androidx.lifecycle;

import android.app.Application;

public class AndroidViewModel extends ViewModel {
  private final Application application;

  public AndroidViewModel(Application application) {
    this.application = application;
  }

  public Application getApplication() {
    return application;
  }
}
