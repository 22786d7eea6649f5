// Stand-in for AndroidX Lifecycle: the owner, observer and process-lifecycle types the app uses.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** A value that tells its observers of each change, on the main thread. */
public class LiveData<T> {
  private final List<Observer<? super T>> observers = new ArrayList<>();
  private T value;

  public T getValue() {
    return value;
  }

  protected void setValue(T value) {
    this.value = value;
    for (Observer<? super T> observer : new ArrayList<>(observers)) observer.onChanged(value);
  }

  protected void postValue(T value) {
    new Handler(Looper.getMainLooper()).post(() -> setValue(value));
  }

  public void observe(LifecycleOwner owner, Observer<? super T> observer) {
    observers.add(observer);
    if (value != null) observer.onChanged(value);
  }

  public void removeObserver(Observer<? super T> observer) {
    observers.remove(observer);
  }
}
