// Stand-in for AndroidX Fragment: activities host fragments in container views and run their
// lifecycle with the activity's.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class FragmentActivity extends Activity implements LifecycleOwner {
  private final Lifecycle lifecycle = new Lifecycle(this);
  private final FragmentManager fragmentManager = new FragmentManager(this);

  public FragmentManager getSupportFragmentManager() {
    return fragmentManager;
  }

  @Override
  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The FragmentManager gets no create call here, unlike AndroidX, which dispatches create to
    // its fragments in onCreate.
    super.onCreate(savedInstanceState);
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
  }

  @Override
  protected void onStart() {
    super.onStart();
    fragmentManager.dispatchStart();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
  }

  @Override
  protected void onResume() {
    super.onResume();
    fragmentManager.dispatchResume();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
  }

  @Override
  protected void onPause() {
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    fragmentManager.dispatchPause();
    super.onPause();
  }

  @Override
  protected void onStop() {
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    fragmentManager.dispatchStop();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    fragmentManager.dispatchDestroy();
    super.onDestroy();
  }
}
