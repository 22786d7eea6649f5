// Stand-in for AndroidX Data Binding: bindings hold the views of their layout, found by id, and
// the app's DataBinderMapperImpl maps each layout to its binding class.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
  private DataBindingUtil() {}

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (attachToParent) view = parent.getChildAt(parent.getChildCount() - 1);
    return (T) bind(view, layoutId);
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
    try {
      String name = root.getContext().getPackageName() + ".DataBinderMapperImpl";
      DataBinderMapper mapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
      return (T) mapper.getDataBinder(null, root, layoutId);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No binding mapper for layout " + layoutId, e);
    }
  }
}
