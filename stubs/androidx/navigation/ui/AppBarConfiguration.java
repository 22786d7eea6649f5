// Stand-in for AndroidX Navigation: a graph read from an XML resource, whose fragment
// destinations the controller shows in the nav host, with a back stack.
package androidx.navigation.ui;

import androidx.customview.widget.Openable;
import java.util.Set;

public final class AppBarConfiguration {
  private final Set<Integer> topLevelDestinations;
  private final Openable openableLayout;
  private final OnNavigateUpListener fallbackOnNavigateUpListener;

  public AppBarConfiguration(Set<Integer> topLevelDestinations, Openable openableLayout, OnNavigateUpListener fallback) {
    this.topLevelDestinations = topLevelDestinations;
    this.openableLayout = openableLayout;
    this.fallbackOnNavigateUpListener = fallback;
  }

  public Set<Integer> getTopLevelDestinations() { return topLevelDestinations; }
  public Openable getOpenableLayout() { return openableLayout; }
  public OnNavigateUpListener getFallbackOnNavigateUpListener() { return fallbackOnNavigateUpListener; }

  public interface OnNavigateUpListener {
    boolean onNavigateUp();
  }
}
