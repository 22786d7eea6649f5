// Stand-in for AndroidX Lifecycle: the owner, observer and process-lifecycle types the app uses.
package androidx.lifecycle;

public abstract class ViewModel {
  protected void onCleared() {}
}
