// Stand-in for AndroidX Navigation: a graph read from an XML resource, whose fragment
// destinations the controller shows in the nav host, with a back stack.
package androidx.navigation;

import java.util.ArrayList;
import java.util.List;

public class NavGraph extends NavDestination {
  private final List<NavDestination> nodes = new ArrayList<>();
  private int startDestinationId;

  public NavGraph(int id, int startDestinationId) {
    super(id, null);
    this.startDestinationId = startDestinationId;
  }

  public int getStartDestinationId() { return startDestinationId; }

  void addDestination(NavDestination destination) {
    destination.parent = this;
    nodes.add(destination);
  }

  public NavDestination findNode(int id) {
    for (NavDestination node : nodes) {
      if (node.getId() == id) return node;
      if (node instanceof NavGraph) {
        NavDestination inner = ((NavGraph) node).findNode(id);
        if (inner != null) return inner;
      }
    }
    return null;
  }

  /** The destination that the graph opens on, through nested graphs. */
  public static NavDestination findStartDestination(NavGraph graph) {
    NavDestination start = graph.findNode(graph.getStartDestinationId());
    return start instanceof NavGraph ? findStartDestination((NavGraph) start) : start;
  }
}
