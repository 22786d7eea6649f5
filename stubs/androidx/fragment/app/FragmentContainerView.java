// Stand-in for AndroidX Fragment's FragmentContainerView: a nav host in a layout gets its
// NavController at inflation and shows the graph's start destination.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class FragmentContainerView extends FrameLayout {
  public FragmentContainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    String name = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
    int graph = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "navGraph", 0);
    if (name != null && name.endsWith("NavHostFragment") && graph != 0 && context instanceof FragmentActivity) {
      NavController controller = new NavController((FragmentActivity) context, this);
      Navigation.setViewNavController(this, controller);
      controller.setGraph(graph);
    }
  }
}
