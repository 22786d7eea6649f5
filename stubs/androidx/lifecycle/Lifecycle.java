// Stand-in for AndroidX Lifecycle: the owner, observer and process-lifecycle types the app uses.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Keeps its observers and tells them of each state it moves through. */
public class Lifecycle {
  public enum Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

  private final LifecycleOwner owner;
  private final List<LifecycleObserver> observers = new ArrayList<>();

  public Lifecycle(LifecycleOwner owner) {
    this.owner = owner;
  }

  public void addObserver(LifecycleObserver observer) {
    observers.add(observer);
  }

  public void removeObserver(LifecycleObserver observer) {
    observers.remove(observer);
  }

  public void handleLifecycleEvent(Event event) {
    for (LifecycleObserver observer : new ArrayList<>(observers)) {
      if (!(observer instanceof DefaultLifecycleObserver)) continue;
      DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
      switch (event) {
        case ON_CREATE: o.onCreate(owner); break;
        case ON_START: o.onStart(owner); break;
        case ON_RESUME: o.onResume(owner); break;
        case ON_PAUSE: o.onPause(owner); break;
        case ON_STOP: o.onStop(owner); break;
        case ON_DESTROY: o.onDestroy(owner); break;
      }
    }
  }
}
