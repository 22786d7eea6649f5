/*
 * Drives the long-image flow end to end under Robolectric: photos seeded into a shadow media store
 * go to LongImageActivity as the "albumFiles" extra. Its save button starts
 * PreviewSavedMediaActivity with "from" set to "LongImage", and the preview's save writes a PNG
 * into Pictures/PicCollagePhotoEditor, which the home screen's creations list then shows, shares
 * and deletes. The captured bitmap passes between the two screens through the static
 * AppState.currentBitmap, so previewOf fills it before building a preview on its own. Other tests
 * cover downscaling of a large photo, the watermark, the back-press dialog and the empty creations
 * state.
 */
package app.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.collage.AppState;
import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;
import java.io.File;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.MediaPhotos;

@RunWith(RobolectricTestRunner.class)
public class LongImageToCreationsTest {
  /**
   * Paths of the seeded photos, kept as an ArrayList because putStringArrayListExtra takes that
   * type.
   */
  private ArrayList<String> photos;

  @Before
  public void setUp() throws Exception {
    MediaPhotos.registerMediaStore();
    // Three 60 by 40 photos; copying into a new ArrayList gives the intent the type it needs and a
    // list a test can append to.
    photos = new ArrayList<>(MediaPhotos.addPhotos(3, 60, 40));
  }

  /**
   * Builds the screen and then blocks, because the bitmaps list is not complete right after setup;
   * it holds one bitmap per seeded photo once loading ends.
   */
  private LongImageActivity longImage() throws InterruptedException {
    Intent intent = new Intent().putStringArrayListExtra("albumFiles", photos);
    LongImageActivity activity = Robolectric.buildActivity(LongImageActivity.class, intent).setup().get();
    waitUntil(() -> activity.getBitmaps().size() == 3);
    return activity;
  }

  @Test
  public void aPhotoLargerThanTheScreenIsDecodedToFitIt() throws Exception {
    // Appended after the three from setUp, so this 2400 by 1800 photo is the bitmap read back at
    // index 3.
    photos.add(MediaPhotos.addPhoto(Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888), "DCIM/Camera", "big.png"));
    Intent intent = new Intent().putStringArrayListExtra("albumFiles", photos);
    LongImageActivity activity = Robolectric.buildActivity(LongImageActivity.class, intent).setup().get();
    waitUntil(() -> activity.getBitmaps().size() == 4);
    // Only the width is checked against the display, so a decode that keeps the aspect ratio
    // passes whatever height it yields.
    assertTrue(activity.getBitmaps().get(3).getWidth() <= activity.getResources().getDisplayMetrics().widthPixels);
  }

  /**
   * Taps save and returns the preview it launches. Each poll consumes one started intent, so
   * intents with no component are skipped until one names an activity.
   */
  private PreviewSavedMediaActivity preview(LongImageActivity longImage) throws InterruptedException {
    longImage.findViewById(R.id.save).performClick();
    // One-element array, because the lambda can only capture effectively final locals but must
    // hand the intent back.
    Intent[] started = new Intent[1];
    waitUntil(() -> (started[0] = shadowOf(longImage).getNextStartedActivity()) != null
        && started[0].getComponent() != null);
    assertEquals(PreviewSavedMediaActivity.class.getName(), started[0].getComponent().getClassName());
    assertEquals("LongImage", started[0].getStringExtra("from"));
    // Built from the started intent itself, so the preview sees the "from" extra exactly as sent.
    return Robolectric.buildActivity(PreviewSavedMediaActivity.class, started[0]).setup().get();
  }

  private static File[] saved() {
    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PicCollagePhotoEditor");
    File[] files = folder.listFiles((dir, name) -> name.endsWith(".png"));
    // listFiles returns null when the folder does not exist, as before any save, so an empty array
    // lets callers read length directly.
    return files == null ? new File[0] : files;
  }

  @Test
  public void threePhotosBecomeOneSavedLongImageThatMyCreationsListsAndDeletes() throws Exception {
    LongImageActivity longImage = longImage();
    RecyclerView rows = longImage.findViewById(R.id.long_image_rv);
    PreviewSavedMediaActivity preview = preview(longImage);
    // The long-image save leaves its capture in AppState.currentBitmap, and its width must equal
    // the list's width.
    Bitmap captured = AppState.currentBitmap;
    assertNotNull(captured);
    assertEquals(rows.getWidth(), captured.getWidth());

    preview.findViewById(R.id.save).performClick();
    waitUntil(() -> preview.isSaved);
    assertEquals(1, saved().length);
    Bitmap png = BitmapFactory.decodeFile(saved()[0].getPath());
    // Only the height is compared, which shows the saved PNG keeps the full captured length.
    assertEquals(captured.getHeight(), png.getHeight());
    preview.findViewById(R.id.share).performClick();
    Intent shared = shadowOf(preview).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
    // The chooser wraps the send intent, and the stream extra sits on that inner intent.
    assertNotNull(((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

    HomeMainNavActivity home = Robolectric.buildActivity(HomeMainNavActivity.class).setup().get();
    // Tapping the view with id ads_button brings up the creations list; the wait covers the list
    // being inflated and given an adapter later.
    home.findViewById(R.id.ads_button).performClick();
    waitUntil(() -> home.findViewById(R.id.creativityRV) != null
        && ((RecyclerView) home.findViewById(R.id.creativityRV)).getAdapter() != null);
    RecyclerView grid = home.findViewById(R.id.creativityRV);
    assertEquals(1, grid.getAdapter().getItemCount());

    // The RecyclerView creates its child views only during layout, so without this exact 1080 by
    // 1920 pass getChildAt(0) would find no row.
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 1920);
    // Drains earlier launches so the next read returns the share chooser and not an intent left
    // over from setup.
    while (shadowOf(home).getNextStartedActivity() != null) { }
    grid.getChildAt(0).findViewById(R.id.share).performClick();
    Intent chooser = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

    grid.getChildAt(0).findViewById(R.id.delete).performClick();
    // Delete asks first; only the yes button removes the file, after which both the folder and the
    // adapter count drop to zero.
    Dialog confirm = ShadowDialog.getLatestDialog();
    confirm.findViewById(R.id.dialog_yes).performClick();
    waitUntil(() -> saved().length == 0);
    assertEquals(0, grid.getAdapter().getItemCount());
  }

  /**
   * Skips the long-image screen by putting a blank bitmap of the given size into
   * AppState.currentBitmap, then opens the preview as the long-image save would.
   */
  private static PreviewSavedMediaActivity previewOf(int width, int height) {
    AppState.currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Intent intent = new Intent().putExtra("from", "LongImage");
    return Robolectric.buildActivity(PreviewSavedMediaActivity.class, intent).setup().get();
  }

  @Test
  public void watermarkStaysUntilTheRewardedAdRewards() throws Exception {
    PreviewSavedMediaActivity preview = previewOf(50, 80);
    View watermark = preview.findViewById(R.id.watermark);
    assertEquals(View.VISIBLE, watermark.getVisibility());

    preview.findViewById(R.id.remove_watermark).performClick();
    // The watermark may hide only after the tap's work completes, so the test waits rather than
    // asserting at once.
    waitUntil(() -> watermark.getVisibility() != View.VISIBLE);
  }

  @Test
  public void backBeforeSavingAsksToDiscardAndBackAfterSavingLeaves() throws Exception {
    PreviewSavedMediaActivity preview = previewOf(50, 80);
    // Unsaved: back opens a discard dialog and does not finish; dialog_no closes it so the save
    // below runs on the same preview.
    preview.onBackPressed();
    Dialog discard = ShadowDialog.getLatestDialog();
    assertTrue(discard.isShowing());
    assertNotNull(discard.findViewById(R.id.dialog_yes));
    assertFalse(preview.isFinishing());
    discard.findViewById(R.id.dialog_no).performClick();

    preview.findViewById(R.id.save).performClick();
    waitUntil(() -> preview.isSaved);
    // After isSaved is set, back finishes the preview with no dialog.
    preview.onBackPressed();
    assertTrue(preview.isFinishing());
  }

  @Test
  public void emptyFolderShowsTheEmptyState() throws Exception {
    HomeMainNavActivity home = Robolectric.buildActivity(HomeMainNavActivity.class).setup().get();
    home.findViewById(R.id.ads_button).performClick();
    // With no PNGs saved, the empty-state layout shows and the list is never given an adapter.
    waitUntil(() -> home.findViewById(R.id.nothing_to_show_layout) != null);
    assertEquals(View.VISIBLE, home.findViewById(R.id.nothing_to_show_layout).getVisibility());
    assertEquals(null, ((RecyclerView) home.findViewById(R.id.creativityRV)).getAdapter());
  }
}
