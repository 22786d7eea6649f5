// Stand-in for AndroidX Navigation: a graph read from an XML resource, whose fragment
// destinations the controller shows in the nav host, with a back stack.
package androidx.navigation;

public class NavDestination {
  private final int id;
  private final String className;
  NavGraph parent;

  public NavDestination(int id, String className) {
    this.id = id;
    this.className = className;
  }

  public int getId() { return id; }
  public String getClassName() { return className; }
  public NavGraph getParent() { return parent; }
}
