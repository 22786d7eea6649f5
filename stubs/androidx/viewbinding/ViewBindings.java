// Stand-in for AndroidX ViewBinding's lookup helper.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
  private ViewBindings() {}

  /** The child of rootView with the id, or null; rootView itself is not matched unless no child is. */
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) return null;
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      T found = group.getChildAt(i).findViewById(id);
      if (found != null) return found;
    }
    return null;
  }
}
