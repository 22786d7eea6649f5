// Stand-in for AndroidX Navigation: a graph read from an XML resource, whose fragment
// destinations the controller shows in the nav host, with a back stack.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayDeque;
import java.util.Deque;
import org.xmlpull.v1.XmlPullParser;

public class NavController {
  private static final String ANDROID = "http://schemas.android.com/apk/res/android";
  private static final String AUTO = "http://schemas.android.com/apk/res-auto";

  private final FragmentActivity activity;
  private final ViewGroup host;
  private final Deque<NavDestination> backStack = new ArrayDeque<>();
  private NavGraph graph;

  public NavController(FragmentActivity activity, ViewGroup host) {
    this.activity = activity;
    this.host = host;
  }

  public NavGraph getGraph() {
    return graph;
  }

  /** Reads the graph resource and shows its start destination. */
  public void setGraph(int graphResId) {
    graph = parse(activity, graphResId);
    backStack.clear();
    show(NavGraph.findStartDestination(graph), null);
  }

  public NavDestination getCurrentDestination() {
    return backStack.peek();
  }

  public void navigate(int destinationId) {
    navigate(destinationId, null, null);
  }

  /**
   * options is ignored here, so popUpTo and animations have no effect, and only destination ids
   * are accepted; the library applies the options and also accepts action ids.
   */
  public void navigate(int destinationId, Bundle args, NavOptions options) {
    NavDestination destination = graph.findNode(destinationId);
    if (destination == null) {
      throw new IllegalArgumentException("Navigation destination " + destinationId + " is unknown to this NavController");
    }
    show(destination, args);
  }

  /** Goes back to the destination before; false when the current one is the first. */
  public boolean navigateUp() {
    return popBackStack();
  }

  public boolean popBackStack() {
    if (backStack.size() <= 1) return false;
    backStack.pop();
    NavDestination previous = backStack.pop();
    // The earlier destination gets a new fragment with no arguments, whereas the library brings
    // back that back-stack entry with its arguments and saved state.
    show(previous, null);
    return true;
  }

  private void show(NavDestination destination, Bundle args) {
    try {
      Fragment fragment = (Fragment) Class.forName(destination.getClassName()).getDeclaredConstructor().newInstance();
      fragment.setArguments(args);
      backStack.push(destination);
      activity.getSupportFragmentManager().replace(host, fragment);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot open destination " + destination.getClassName(), e);
    }
  }

  /**
   * Only navigation and fragment tags are read; action, argument, include and activity elements
   * are skipped, unlike the library.
   */
  private static NavGraph parse(Context context, int resId) {
    try (XmlResourceParser parser = context.getResources().getXml(resId)) {
      NavGraph root = null;
      Deque<NavGraph> open = new ArrayDeque<>();
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          int id = parser.getAttributeResourceValue(ANDROID, "id", 0);
          if ("navigation".equals(parser.getName())) {
            NavGraph g = new NavGraph(id, parser.getAttributeResourceValue(AUTO, "startDestination", 0));
            if (root == null) root = g; else open.peek().addDestination(g);
            open.push(g);
          } else if ("fragment".equals(parser.getName())) {
            open.peek().addDestination(new NavDestination(id, parser.getAttributeValue(ANDROID, "name")));
          }
        } else if (event == XmlPullParser.END_TAG && "navigation".equals(parser.getName())) {
          open.pop();
        }
      }
      return root;
    } catch (Exception e) {
      throw new IllegalArgumentException("Cannot read navigation graph " + resId, e);
    }
  }
}
