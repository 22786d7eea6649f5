// Stand-in for AndroidX DialogFragment: the fragment's view shown in a dialog over its activity.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class DialogFragment extends Fragment {
  private Dialog dialog;

  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new Dialog(requireContext());
  }

  public Dialog getDialog() {
    return dialog;
  }

  public void show(FragmentManager manager, String tag) {
    // The whole lifecycle up to onResume runs at once inside show, where AndroidX commits a
    // fragment transaction and runs it later.
    activity = manager.activity();
    onCreate(getArguments());
    dialog = onCreateDialog(null);
    view = onCreateView(LayoutInflater.from(activity), null, null);
    if (view != null) {
      dialog.setContentView(view);
      onViewCreated(view, null);
    }
    onActivityCreated(null);
    dialog.setOnDismissListener(d -> finish());
    dialog.show();
    onStart();
    onResume();
  }

  public void dismiss() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  private void finish() {
    if (view == null) return;
    onPause();
    onStop();
    onDestroyView();
    view = null;
    onDestroy();
    activity = null;
  }
}
