// Stand-in for AndroidX Data Binding: bindings hold the views of their layout, found by id, and
// the app's DataBinderMapperImpl maps each layout to its binding class.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/** A ViewStub of a binding; the view it inflates is kept, with its binding if it has one. */
public class ViewStubProxy {
  private final ViewStub viewStub;
  private View root;
  private ViewDataBinding viewDataBinding;
  private ViewDataBinding containingBinding;

  public ViewStubProxy(ViewStub viewStub) {
    this.viewStub = viewStub;
    if (viewStub != null) {
      viewStub.setOnInflateListener((stub, inflated) -> {
        root = inflated;
        Object tag = inflated.getTag(com.ad.pic.collage.maker.photo.editor.app.R.id.dataBinding);
        if (tag instanceof ViewDataBinding) viewDataBinding = (ViewDataBinding) tag;
      });
    }
  }

  public void setContainingBinding(ViewDataBinding containingBinding) {
    this.containingBinding = containingBinding;
  }

  public boolean isInflated() { return root != null; }
  public View getRoot() { return root; }
  public ViewDataBinding getBinding() { return viewDataBinding; }
  public ViewStub getViewStub() { return viewStub; }
}
