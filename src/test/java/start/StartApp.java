/*
 * Resolves the launcher activity through the package manager and loads it by class name, then
 * loops over at most five screens. On each pass it advances virtual time, draws the current
 * activity to a numbered PNG, and builds the next activity from whichever intent was started with
 * a component. The collected output paths are printed at the end.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher intent, lets the splash timer run, and writes a PNG of each
 * screen it reaches to target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    // The run makes its own photos: plain coloured bitmaps in the media store stand-in.
    testsupport.MediaPhotos.registerMediaStore();
    testsupport.MediaPhotos.addPhotos(3, 400, 300);
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
    // The first match is taken, and get(0) throws if the manifest declares no launcher activity
    // for this package.
    String name = found.get(0).activityInfo.name;
    launcher.setClassName(RuntimeEnvironment.getApplication(), name);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
    Activity current = Robolectric.buildActivity(type, launcher).setup().get();
    List<String> written = new ArrayList<>();
    File dir = new File("target/screens");
    dir.mkdirs();
    for (int step = 0; step < 5 && current != null; step++) {
      // Six seconds of main-looper time run every posted or delayed message due by then, such as a
      // splash timer, before the screen is drawn.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
      File png = new File(dir, (written.size() + 1) + "-" + current.getClass().getSimpleName() + ".png");
      snapshot(current, png);
      written.add(png.getPath());
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      // Starts made through the application context are checked first, then those made by the
      // activity itself; each getNextStartedActivity call removes the intent it returns.
      if (next == null) next = shadowOf(current).getNextStartedActivity();
      // An implicit intent has no component to load, so the walk stops there rather than resolving
      // it.
      if (next == null || next.getComponent() == null) break;
      @SuppressWarnings("unchecked")
      Class<? extends Activity> nextType = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      current = Robolectric.buildActivity(nextType, next).setup().get();
    }
    System.out.println("Screens written: " + written);
  }

  /**
   * Measures the decor view at exactly the display's pixel size and lays it out before drawing,
   * since a view that is drawn without layout has zero size; quality 100 has no effect on the
   * lossless PNG format.
   */
  private static void snapshot(Activity activity, File png) throws Exception {
    View root = activity.getWindow().getDecorView();
    int width = activity.getResources().getDisplayMetrics().widthPixels;
    int height = activity.getResources().getDisplayMetrics().heightPixels;
    root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, width, height);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
