package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;
import app.collage.AppState;
import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;
import com.yanzhenjie.album.app.album.AlbumActivity;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Touches, waits and the preview's save, as a user goes through them. */
public final class Ui {
  private Ui() {}

  /** The picture that the editor's Save handed to the preview, from the last savedPng. */
  public static Bitmap captured;

  public static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  public static void waitUntil(BooleanSupplier done) throws InterruptedException {
    boolean reached = done.getAsBoolean();
    for (int i = 0; i < 300 && !reached; i++) {
      idle(100);
      Thread.sleep(10);
      reached = done.getAsBoolean();
    }
    assertTrue(reached);
  }

  /** Dispatches a touch at (x, y) of the view's own coordinates through the window's root. */
  public static void touch(View view, int action, float x, float y, long downTime, long time) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, at[0] + x, at[1] + y, 0));
  }

  public static void tap(View view, float x, float y) {
    long now = SystemClock.uptimeMillis();
    touch(view, MotionEvent.ACTION_DOWN, x, y, now, now);
    touch(view, MotionEvent.ACTION_UP, x, y, now, now + 20);
    idle(1000);
  }

  public static void tapAt(View view) {
    tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
  }

  /** A finger put down at (x, y), moved by (dx, dy) in two steps, and lifted. */
  public static void drag(View view, float x, float y, float dx, float dy) {
    long now = SystemClock.uptimeMillis();
    touch(view, MotionEvent.ACTION_DOWN, x, y, now, now);
    touch(view, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, now, now + 20);
    touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy, now, now + 40);
    touch(view, MotionEvent.ACTION_UP, x + dx, y + dy, now, now + 60);
  }

  public static Bitmap drawn(View view) {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  /** From the home screen: the tile, then the first count photos of the picker, then its Done; returns what Done starts. */
  public static Intent pickFromTile(int tileId, int count) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    HomeMainNavActivity home = Robolectric.buildActivity(HomeMainNavActivity.class).setup().get();
    idle(1000);
    while (shadowOf(home).getNextStartedActivity() != null) { }
    home.findViewById(tileId).performClick();
    idle(2000);
    AlbumActivity picker = Robolectric.buildActivity(AlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
    GridLayout grid = (GridLayout) ((ScrollView) layout.getChildAt(1)).getChildAt(0);
    for (int i = 0; i < count; i++) grid.getChildAt(i).performClick();
    ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
    return shadowOf(home).getNextStartedActivity();
  }

  /** Opens the preview that the editor started, taps its Save, and returns the one PNG saved. */
  public static Bitmap savedPng(Activity editor) throws InterruptedException {
    Intent[] started = new Intent[1];
    waitUntil(() -> (started[0] = shadowOf(editor).getNextStartedActivity()) != null && started[0].getComponent() != null);
    assertEquals(PreviewSavedMediaActivity.class.getName(), started[0].getComponent().getClassName());
    captured = AppState.currentBitmap;
    PreviewSavedMediaActivity preview = Robolectric.buildActivity(PreviewSavedMediaActivity.class, started[0]).setup().get();
    preview.findViewById(R.id.save).performClick();
    waitUntil(() -> preview.isSaved);
    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PicCollagePhotoEditor");
    File[] files = folder.listFiles((dir, name) -> name.endsWith(".png"));
    assertEquals(1, files.length);
    return BitmapFactory.decodeFile(files[0].getPath());
  }
}
