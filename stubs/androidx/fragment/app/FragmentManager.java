// Stand-in for AndroidX Fragment: activities host fragments in container views and run their
// lifecycle with the activity's.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/** Shows each added fragment's view in its container; a replace destroys the fragment before. */
public class FragmentManager {
  private final FragmentActivity activity;
  private final List<Fragment> fragments = new ArrayList<>();
  private int state;
  private static final int CREATED = 1, STARTED = 2, RESUMED = 3;

  FragmentManager(FragmentActivity activity) {
    this.activity = activity;
    state = CREATED;
  }

  FragmentActivity activity() {
    return activity;
  }

  public List<Fragment> getFragments() {
    return new ArrayList<>(fragments);
  }

  /**
   * This stub matches only the container id, whereas the library's findFragmentById also matches
   * the id that a fragment was given when it was inflated from XML.
   */
  public Fragment findFragmentById(int containerId) {
    for (int i = fragments.size() - 1; i >= 0; i--) {
      if (fragments.get(i).containerId == containerId) return fragments.get(i);
    }
    return null;
  }

  /** Puts fragment in the container at once, in place of what the container showed. */
  public void replace(ViewGroup container, Fragment fragment) {
    Fragment old = findFragmentById(container.getId());
    if (old != null) remove(old);
    container.removeAllViews();
    fragment.activity = activity;
    fragment.containerId = container.getId();
    fragments.add(fragment);
    // Bundles passed to the fragment's callbacks are always null in this stub, whereas the library
    // passes back the saved state when the fragment is recreated.
    fragment.performCreate();
    View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
    fragment.view = view;
    if (view != null) {
      container.addView(view);
      fragment.onViewCreated(view, null);
    }
    fragment.onActivityCreated(null);
    if (state >= STARTED) fragment.onStart();
    if (state >= RESUMED) fragment.onResume();
  }

  public FragmentTransaction beginTransaction() {
    return new FragmentTransaction(this);
  }

  /** Puts fragment in the activity's view with containerId. */
  public void replace(int containerId, Fragment fragment) {
    replace((ViewGroup) activity.findViewById(containerId), fragment);
  }

  public void remove(Fragment fragment) {
    if (!fragments.remove(fragment)) return;
    if (state >= RESUMED) fragment.onPause();
    if (state >= STARTED) fragment.onStop();
    if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
      ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
    }
    fragment.onDestroyView();
    fragment.view = null;
    fragment.onDestroy();
  }

  void dispatchStart() {
    state = STARTED;
    for (Fragment f : getFragments()) f.onStart();
  }

  void dispatchResume() {
    state = RESUMED;
    for (Fragment f : getFragments()) f.onResume();
  }

  void dispatchPause() {
    state = STARTED;
    for (Fragment f : getFragments()) f.onPause();
  }

  void dispatchStop() {
    state = CREATED;
    for (Fragment f : getFragments()) f.onStop();
  }

  void dispatchDestroy() {
    for (Fragment f : getFragments()) remove(f);
  }
}
