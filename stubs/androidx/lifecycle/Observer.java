// Stand-in for AndroidX Lifecycle: the owner, observer and process-lifecycle types the app uses.
package androidx.lifecycle;

public interface Observer<T> {
  void onChanged(T value);
}
