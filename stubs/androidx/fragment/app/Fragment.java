// Stand-in for AndroidX Fragment: activities host fragments in container views and run their
// lifecycle with the activity's.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements androidx.lifecycle.LifecycleOwner {
  private final androidx.lifecycle.Lifecycle lifecycle = new androidx.lifecycle.Lifecycle(this);

  @Override
  public androidx.lifecycle.Lifecycle getLifecycle() {
    return lifecycle;
  }

  /**
   * The fragment itself is returned, so the view's lifecycle is the fragment's; AndroidX gives a
   * separate owner that ends at onDestroyView and throws when there is no view.
   */
  public androidx.lifecycle.LifecycleOwner getViewLifecycleOwner() {
    return this;
  }

  public void onConfigurationChanged(android.content.res.Configuration newConfig) {}

  FragmentActivity activity;
  int containerId;
  View view;
  private Bundle arguments;

  public void setArguments(Bundle arguments) { this.arguments = arguments; }
  public Bundle getArguments() { return arguments; }

  public FragmentActivity getActivity() { return activity; }

  public Context getContext() { return activity; }

  public final FragmentActivity requireActivity() {
    if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
    return activity;
  }

  public final Context requireContext() {
    return requireActivity();
  }

  public View getView() { return view; }

  public final LayoutInflater getLayoutInflater() {
    return LayoutInflater.from(requireContext());
  }

  public final View requireView() {
    if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
    return view;
  }

  public final String getString(int resId) {
    return requireContext().getString(resId);
  }

  public final String getString(int resId, Object... formatArgs) {
    return requireContext().getString(resId, formatArgs);
  }

  public boolean isAdded() {
    return activity != null && activity.getSupportFragmentManager().getFragments().contains(this);
  }

  public FragmentManager getParentFragmentManager() {
    return requireActivity().getSupportFragmentManager();
  }

  void performCreate() {
    onCreate(null);
  }

  public void onCreate(Bundle savedInstanceState) {}
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
  public void onViewCreated(View view, Bundle savedInstanceState) {}
  public void onActivityCreated(Bundle savedInstanceState) {}
  public void onStart() {}
  public void onResume() {}
  public void onPause() {}
  public void onStop() {}
  public void onDestroyView() {}
  public void onDestroy() {}
}
