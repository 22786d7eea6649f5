package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;
import common.PuzzleLayouts;
import com.yanzhenjie.album.app.album.AlbumActivity;
import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.MediaPhotos;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
  @Before
  public void setUp() throws Exception {
    MediaPhotos.registerMediaStore();
    List<String> photos = MediaPhotos.addPhotos(3, 60, 40);
    // One decode on the test thread first, before the editor decodes on its own threads.
    BitmapFactory.decodeFile(photos.get(0));
  }

  private static void waitUntil(BooleanSupplier done) throws InterruptedException {
    boolean reached = done.getAsBoolean();
    for (int i = 0; i < 300 && !reached; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(10);
      reached = done.getAsBoolean();
    }
    assertTrue(reached);
  }

  private static void tapAt(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    View root = view.getRootView();
    long now = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  private PuzzleViewActivity openFromTile() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    HomeMainNavActivity home = Robolectric.buildActivity(HomeMainNavActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    while (shadowOf(home).getNextStartedActivity() != null) { }
    home.findViewById(R.id.collage_maker_button).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    AlbumActivity picker = Robolectric.buildActivity(AlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
    GridLayout grid = (GridLayout) ((ScrollView) layout.getChildAt(1)).getChildAt(0);
    for (int i = 0; i < 3; i++) grid.getChildAt(i).performClick();
    ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(PuzzleViewActivity.class.getName(), next.getComponent().getClassName());
    PuzzleViewActivity collage = Robolectric.buildActivity(PuzzleViewActivity.class, next).setup().get();
    waitUntil(() -> collage.puzzleView.getPuzzlePieces().size() == 3);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    return collage;
  }

  private static Bitmap savedPng(PuzzleViewActivity collage) throws Exception {
    tapAt(collage.findViewById(R.id.save));
    Intent[] started = new Intent[1];
    waitUntil(() -> (started[0] = shadowOf(collage).getNextStartedActivity()) != null && started[0].getComponent() != null);
    assertEquals(PreviewSavedMediaActivity.class.getName(), started[0].getComponent().getClassName());
    PreviewSavedMediaActivity preview = Robolectric.buildActivity(PreviewSavedMediaActivity.class, started[0]).setup().get();
    preview.findViewById(R.id.save).performClick();
    waitUntil(() -> preview.isSaved);
    File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PicCollagePhotoEditor").listFiles((dir, name) -> name.endsWith(".png"));
    assertEquals(1, files.length);
    return BitmapFactory.decodeFile(files[0].getPath());
  }

  private static Set<Integer> colours(Bitmap bitmap) {
    Set<Integer> colours = new HashSet<>();
    for (int y = 0; y < bitmap.getHeight(); y += 4) {
      for (int x = 0; x < bitmap.getWidth(); x += 4) colours.add(bitmap.getPixel(x, y) | 0xff000000);
    }
    return colours;
  }

  private static int photoColour(int i) {
    return Color.HSVToColor(new float[] {i * 120f, 0.7f, 0.9f});
  }

  @Test
  public void collageTileOpensTheEditorWhoseSaveWritesTheThreePhotosIntoOnePng() throws Exception {
    Set<Integer> colours = colours(savedPng(openFromTile()));
    for (int i = 0; i < 3; i++) assertTrue("photo " + i, colours.contains(photoColour(i)));
  }

  @Test
  public void layoutToolOpensItsPanelWithVisibleThumbnailsForThePhotoCount() throws Exception {
    PuzzleViewActivity collage = openFromTile();
    RecyclerView tools = collage.findViewById(R.id.rvConstraintTools);
    tapAt(tools.getChildAt(0));
    assertEquals(0f, collage.findViewById(R.id.changeLayoutLayout).getTranslationY(), 0f);
    RecyclerView layouts = collage.findViewById(R.id.puzzleList);
    assertEquals(PuzzleLayouts.getPuzzleLayouts(3).size(), layouts.getAdapter().getItemCount());
    View thumbnail = layouts.getChildAt(0).findViewById(R.id.puzzle);
    Bitmap drawn = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), Bitmap.Config.ARGB_8888);
    drawn.eraseColor(Color.WHITE);
    thumbnail.draw(new Canvas(drawn));
    assertTrue(colours(drawn).size() > 1);
  }

  @Test
  public void backgroundToolOpensAndAColourPickChangesTheBackground() throws Exception {
    PuzzleViewActivity collage = openFromTile();
    tapAt(((RecyclerView) collage.findViewById(R.id.rvConstraintTools)).getChildAt(3));
    assertEquals(0f, collage.findViewById(R.id.changeBackgroundLayout).getTranslationY(), 0f);
    tapAt(((RecyclerView) collage.findViewById(R.id.colorList)).getChildAt(4));
    assertEquals(Color.parseColor("#F44336"), ((ColorDrawable) collage.puzzleView.getBackground()).getColor());
  }
}
