// Stand-in for AndroidX Navigation: a graph read from an XML resource, whose fragment
// destinations the controller shows in the nav host, with a back stack.
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import java.util.WeakHashMap;

public final class Navigation {
  private static final WeakHashMap<View, NavController> controllers = new WeakHashMap<>();

  private Navigation() {}

  public static void setViewNavController(View view, NavController controller) {
    controllers.put(view, controller);
  }

  public static NavController findNavController(Activity activity, int viewId) {
    View view = activity.findViewById(viewId);
    NavController controller = view == null ? null : controllers.get(view);
    if (controller == null) throw new IllegalStateException("View " + viewId + " does not have a NavController set");
    return controller;
  }
}
