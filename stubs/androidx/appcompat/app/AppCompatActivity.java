// Stand-in for AndroidX AppCompat's activity: a FragmentActivity with the support navigate-up hook.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
  public boolean onSupportNavigateUp() {
    return false;
  }

  @Override
  public boolean onNavigateUp() {
    return onSupportNavigateUp() || super.onNavigateUp();
  }
}
