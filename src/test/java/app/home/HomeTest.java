/*
 * Exercises the home screen's tool tiles, drawer and exit dialog under Robolectric. Tiles are
 * tapped through tap, which clicks, advances the main looper two seconds and returns the next
 * started intent. The photo picker, AlbumActivity, is then built from that intent and driven by
 * view position: check and done walk its layout tree by child index, not by id. setUp seeds three
 * photos and drains whatever the home screen launches while idling, so each later
 * getNextStartedActivity sees only what a tap started.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;
import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;
import com.yanzhenjie.album.app.album.AlbumActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.MediaPhotos;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  private HomeMainNavActivity home;
  private List<String> photos;

  @Before
  public void setUp() throws Exception {
    MediaPhotos.registerMediaStore();
    photos = MediaPhotos.addPhotos(3, 40, 30);
    home = Robolectric.buildActivity(HomeMainNavActivity.class).setup().get();
    // One second of looper time lets work the home screen posts at start run before launches are
    // drained.
    idle(1);
    // Empties the started-activity queue so tests see only their own launches.
    while (shadowOf(home).getNextStartedActivity() != null) { }
  }

  private static void idle(int seconds) {
    // Advances the main looper's clock, so delayed posts within that span run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /** Taps the view and returns the activity the tap started, if any. */
  private Intent tap(int id) {
    home.findViewById(id).performClick();
    // Two seconds lets delayed work posted by the click run before the started intent is read.
    idle(2);
    return shadowOf(home).getNextStartedActivity();
  }

  private static AlbumActivity openPicker(Intent intent) {
    AlbumActivity picker = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
    return picker;
  }

  /**
   * The content root's first child holds a ScrollView at index 1 wrapping a GridLayout; the cell
   * at index is clicked as a pick.
   */
  private static void check(AlbumActivity picker, int index) {
    ViewGroup root = (ViewGroup) picker.findViewById(android.R.id.content);
    ViewGroup layout = (ViewGroup) root.getChildAt(0);
    GridLayout grid = (GridLayout) ((ScrollView) layout.getChildAt(1)).getChildAt(0);
    grid.getChildAt(index).performClick();
  }

  /**
   * Second child of the layout's first child, the picker's top bar, is used as the done button.
   */
  private static View done(AlbumActivity picker) {
    ViewGroup root = (ViewGroup) picker.findViewById(android.R.id.content);
    ViewGroup bar = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    return bar.getChildAt(1);
  }

  @Test
  public void longImageTileOpensThePickerAndThePickedPhotosReachTheLongImageScreen() {
    Intent pickerIntent = tap(R.id.long_image);
    assertEquals(AlbumActivity.class.getName(), pickerIntent.getComponent().getClassName());
    assertEquals(9, pickerIntent.getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));
    AlbumActivity picker = openPicker(pickerIntent);
    for (int i = 0; i < 3; i++) check(picker, i);
    done(picker).performClick();

    // After done, the home screen itself starts LongImageActivity with exactly the three picked
    // paths, all from the seeded set.
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(LongImageActivity.class.getName(), next.getComponent().getClassName());
    ArrayList<String> files = next.getStringArrayListExtra("albumFiles");
    assertEquals(3, files.size());
    assertTrue(photos.containsAll(files));
  }

  @Test
  public void everyTileOpensThePickerWithItsOwnLimit() {
    // Granted first because the photo editor tile starts nothing until camera and storage are
    // granted, as the last tile test shows.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Pairs of tile id and expected pick limit. Every limit is at least 1, so the 0 default of
    // getIntExtra fails any tile that omits the extra.
    int[][] tiles = {{R.id.collage_maker_button, 9}, {R.id.photo_editor_button, 1}, {R.id.scrap_book, 9},
        {R.id.long_image, 9}, {R.id.image_to_video, 12}, {R.id.body_shaper_button, 1}};
    for (int[] tile : tiles) {
      Intent intent = tap(tile[0]);
      // The message names the tile's resource entry, so a failure shows which tile started
      // nothing.
      assertNotNull("tile " + home.getResources().getResourceEntryName(tile[0]), intent);
      assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
      assertEquals(tile[1], intent.getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));
    }
  }

  @Test
  public void cancellingThePickerShowsTheToolsCancelToast() {
    AlbumActivity picker = openPicker(tap(R.id.long_image));
    // Backing out of the picker with nothing picked shows the toast and starts no further screen.
    picker.onBackPressed();
    assertEquals("No Image Selected", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(home).getNextStartedActivity());
  }

  @Test
  public void photoEditorTilePostsNothingUntilCameraAndStorageAreGranted() {
    Intent beforeGrant = tap(R.id.photo_editor_button);
    // Accepts either no intent or one with no component, so only an actual activity launch fails
    // the check.
    assertTrue(beforeGrant == null || beforeGrant.getComponent() == null);
    assertNull(shadowOf(home).getNextStartedActivity());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    assertNotNull(tap(R.id.photo_editor_button));
  }

  @Test
  public void drawerOpensFromItsButtonAndItsPrivacyItemOpensThePolicyPage() {
    home.findViewById(R.id.drawer_btn).performClick();
    idle(1);
    androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
    assertTrue(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
    // Back with the drawer open closes the drawer instead of showing the exit dialog.
    home.onBackPressed();
    assertFalse(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));

    Intent page = tap(R.id.privacy_policy_button);
    // The privacy item fires a plain VIEW intent carrying the policy page URI.
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals(Uri.parse("http://www.policy-host.example/privacy-policy.html"), page.getData());
  }

  @Test
  public void backShowsTheExitDialogWhereYesLeavesAndCancelStays() {
    home.onBackPressed();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Cancel dismisses the dialog and leaves the screen running; the second back press below
    // reopens it for yes.
    dialog.findViewById(R.id.cancel).performClick();
    assertFalse(dialog.isShowing());
    assertFalse(home.isFinishing());

    home.onBackPressed();
    ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
    assertTrue(home.isFinishing());
  }
}
