// Stand-in for AndroidX Fragment: activities host fragments in container views and run their
// lifecycle with the activity's.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/** Collects replaces and removes, and carries them out on commit. */
public class FragmentTransaction {
  private final FragmentManager manager;
  private final List<Runnable> ops = new ArrayList<>();

  FragmentTransaction(FragmentManager manager) {
    this.manager = manager;
  }

  public FragmentTransaction replace(int containerId, Fragment fragment) {
    ops.add(() -> manager.replace(containerId, fragment));
    return this;
  }

  public FragmentTransaction add(int containerId, Fragment fragment) {
    return replace(containerId, fragment);
  }

  public FragmentTransaction remove(Fragment fragment) {
    ops.add(() -> manager.remove(fragment));
    return this;
  }

  public int commit() {
    for (Runnable op : ops) op.run();
    ops.clear();
    return 0;
  }

  public int commitAllowingStateLoss() {
    return commit();
  }
}
