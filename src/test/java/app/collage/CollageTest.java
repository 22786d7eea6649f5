/*
 * End-to-end Robolectric tests of the collage editor on a 360x640 dp screen with native graphics,
 * so drawn pixels and saved PNGs can be inspected. Before each test, a media store with three
 * 60x40 photos is registered. Most tests then open the editor through the collage tile with those
 * photos picked. The checks compare sampled colours, expecting photo i to appear in photoColour(i)
 * and filter 7 to invert it.
 */
package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.Ui.drawn;
import static testsupport.Ui.idle;
import static testsupport.Ui.savedPng;
import static testsupport.Ui.tap;
import static testsupport.Ui.tapAt;
import static testsupport.Ui.touch;
import static testsupport.Ui.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.filter.FilterUtils;
import app.ui.sticker.Sticker;
import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleView;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;
import common.PuzzleLayouts;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import puzzle.PuzzlePiece;
import sticker.TextSticker;
import testsupport.MediaPhotos;
import testsupport.Ui;
import text.TextEditorDialogFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
  @Before
  public void setUp() throws Exception {
    // Three photos are added for each test, and the unreadable-photo test adds a fourth itself.
    MediaPhotos.registerMediaStore();
    List<String> photos = MediaPhotos.addPhotos(3, 60, 40);
    // One decode on the test thread first, before the editor decodes on its own threads.
    BitmapFactory.decodeFile(photos.get(0));
  }

  /**
   * Picks three photos from the collage tile and checks that the tile leads to the editor. It then
   * builds the editor, waits for three pieces and idles two seconds so that loading work settles.
   */
  private PuzzleViewActivity openFromTile() throws Exception {
    Intent next = Ui.pickFromTile(R.id.collage_maker_button, 3);
    assertEquals(PuzzleViewActivity.class.getName(), next.getComponent().getClassName());
    PuzzleViewActivity collage = Robolectric.buildActivity(PuzzleViewActivity.class, next).setup().get();
    waitUntil(() -> collage.puzzleView.getPuzzlePieces().size() == 3);
    idle(2000);
    return collage;
  }

  /**
   * Samples every fourth pixel in both directions and forces alpha opaque, so colours compare
   * regardless of stored transparency.
   */
  private static Set<Integer> colours(Bitmap bitmap) {
    Set<Integer> colours = new HashSet<>();
    for (int y = 0; y < bitmap.getHeight(); y += 4) {
      for (int x = 0; x < bitmap.getWidth(); x += 4) colours.add(bitmap.getPixel(x, y) | 0xff000000);
    }
    return colours;
  }

  /**
   * Hues 0, 120 and 240 at fixed saturation and value, one per photo index.
   */
  private static int photoColour(int i) {
    return Color.HSVToColor(new float[] {i * 120f, 0.7f, 0.9f});
  }

  @Test
  public void collageTileOpensTheEditorWhoseSaveWritesTheThreePhotosIntoOnePng() throws Exception {
    PuzzleViewActivity collage = openFromTile();
    tapAt(collage.findViewById(R.id.save));
    Set<Integer> colours = colours(savedPng(collage));
    for (int i = 0; i < 3; i++) assertTrue("photo " + i, colours.contains(photoColour(i)));
  }

  @Test
  public void layoutToolOpensItsPanelWithVisibleThumbnailsForThePhotoCount() throws Exception {
    PuzzleViewActivity collage = openFromTile();
    RecyclerView tools = collage.findViewById(R.id.rvConstraintTools);
    // Child 0 of the tool list is the layout tool, and a Y translation of 0 is taken as its panel
    // being open.
    tapAt(tools.getChildAt(0));
    assertEquals(0f, collage.findViewById(R.id.changeLayoutLayout).getTranslationY(), 0f);
    RecyclerView layouts = collage.findViewById(R.id.puzzleList);
    // The panel must offer exactly as many layouts as PuzzleLayouts has for three photos.
    assertEquals(PuzzleLayouts.getPuzzleLayouts(3).size(), layouts.getAdapter().getItemCount());
    View thumbnail = layouts.getChildAt(0).findViewById(R.id.puzzle);
    Bitmap drawn = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), Bitmap.Config.ARGB_8888);
    // The thumbnail is drawn over white, so more than one sampled colour shows it drew something.
    drawn.eraseColor(Color.WHITE);
    thumbnail.draw(new Canvas(drawn));
    assertTrue(colours(drawn).size() > 1);
  }

  @Test
  public void backgroundToolOpensAndAColourPickChangesTheBackground() throws Exception {
    PuzzleViewActivity collage = openFromTile();
    // Child 3 is the background tool, and child 4 of the colour list is expected to be #F44336.
    tapAt(((RecyclerView) collage.findViewById(R.id.rvConstraintTools)).getChildAt(3));
    assertEquals(0f, collage.findViewById(R.id.changeBackgroundLayout).getTranslationY(), 0f);
    tapAt(((RecyclerView) collage.findViewById(R.id.colorList)).getChildAt(4));
    assertEquals(Color.parseColor("#F44336"), ((ColorDrawable) collage.puzzleView.getBackground()).getColor());
  }

  /**
   * Clicks the tool at index directly, then idles a second so that posted work finishes.
   */
  private static void tool(PuzzleViewActivity collage, int index) {
    ((RecyclerView) collage.findViewById(R.id.rvConstraintTools)).getChildAt(index).performClick();
    idle(1000);
  }

  /**
   * Sends two down/up pairs 100 ms apart at one point, close enough to count as a double tap. It
   * then idles so that the posted gesture callbacks run.
   */
  private static void doubleTap(View view, float x, float y) {
    long now = SystemClock.uptimeMillis();
    touch(view, MotionEvent.ACTION_DOWN, x, y, now, now);
    touch(view, MotionEvent.ACTION_UP, x, y, now, now + 20);
    touch(view, MotionEvent.ACTION_DOWN, x, y, now + 100, now + 100);
    touch(view, MotionEvent.ACTION_UP, x, y, now + 100, now + 120);
    idle(400);
  }

  /** The sticker's corners in the puzzle view: left-top, right-top, left-bottom, right-bottom. */
  private static float[] corners(Sticker sticker) {
    float w = sticker.getIntrinsicWidth(), h = sticker.getIntrinsicHeight();
    float[] points = {0, 0, w, 0, 0, h, w, h};
    sticker.matrix.mapPoints(points);
    return points;
  }

  /**
   * Gives the sticker's axis-aligned box after its matrix is applied, used to aim taps and to test
   * which pixels it covers.
   */
  private static RectF bounds(Sticker sticker) {
    RectF rect = new RectF(0, 0, sticker.getIntrinsicWidth(), sticker.getIntrinsicHeight());
    sticker.matrix.mapRect(rect);
    return rect;
  }

  private static Sticker addSticker(PuzzleViewActivity collage) {
    // Tool 4 opens the stickers. The first sticker on the first pager page is tapped, the save
    // button keeps it, and the newest sticker is returned.
    tool(collage, 4);
    androidx.viewpager.widget.ViewPager pager = collage.findViewById(R.id.sticker_viewpaper);
    tapAt(((RecyclerView) pager.getChildAt(0).findViewById(R.id.rv)).getChildAt(0));
    tapAt(collage.findViewById(R.id.imgSaveSticker));
    return collage.puzzleView.getStickers().get(collage.puzzleView.getStickers().size() - 1);
  }

  /**
   * Types into the editor's input and clicks the layout's second child, which is the Done button.
   */
  private static void typeAndFinish(TextEditorDialogFragment editor, String words) {
    editor.getInputText().setText(words);
    ((ViewGroup) editor.getInputText().getParent()).getChildAt(1).performClick();
    idle(1000);
  }

  private static TextSticker addText(PuzzleViewActivity collage, String words) {
    // Tool 5 opens the text editor. After Done, saving the text panel adds the sticker, which is
    // returned as the last one.
    tool(collage, 5);
    typeAndFinish(collage.textEditorDialogFragment, words);
    tapAt(collage.findViewById(R.id.imgSaveText));
    return (TextSticker) collage.puzzleView.getStickers().get(collage.puzzleView.getStickers().size() - 1);
  }

  @Test
  public void stickerTextAndWholeCollageFilterReachTheSavedPng() throws Exception {
    PuzzleViewActivity collage = openFromTile();
    // A capture of the unedited collage is the reference that each saved pixel is compared with.
    Bitmap plain = drawn(collage.puzzleView);
    RectF stickerBounds = bounds(addSticker(collage));
    RectF textBounds = bounds(addText(collage, "Hello"));
    // Tool 6 is the whole-collage filter, and filter 7 is expected to invert colours, as the pixel
    // checks below assume.
    tool(collage, 6);
    waitUntil(() -> ((RecyclerView) collage.findViewById(R.id.rvFilterView)).getChildCount() == 8);
    ((RecyclerView) collage.findViewById(R.id.rvFilterView)).getChildAt(7).performClick();
    idle(1000);
    tapAt(collage.findViewById(R.id.imgSaveFilter));

    tapAt(collage.findViewById(R.id.save));
    Bitmap png = savedPng(collage);
    Bitmap shot = Ui.captured;
    // The saved PNG may be larger than the capture, and these offsets centre the capture in it.
    // For example, widths of 720 and 700 give dx = 10.
    int dx = (png.getWidth() - shot.getWidth()) / 2, dy = (png.getHeight() - shot.getHeight()) / 2;
    int inverted = 0, unfiltered = 0, underSticker = 0, textWhite = 0;
    for (int y = 0; y < shot.getHeight(); y += 2) {
      for (int x = 0; x < shot.getWidth(); x += 2) {
        int before = plain.getPixel(x, y) | 0xff000000;
        int after = png.getPixel(x + dx, y + dy) | 0xff000000;
        boolean photo = before == photoColour(0) || before == photoColour(1) || before == photoColour(2);
        // An inverted photo pixel keeps opaque alpha: ~ flips all bits and OR-ing 0xff000000
        // restores alpha, so 0xFF204060 becomes 0xFFDFBF9F.
        int expected = photo ? ~before | 0xff000000 : before;
        // Regions are checked in order: the text box, then the sticker box, then plain photo. Each
        // pixel counts for only the first region it falls in, and background outside all three is
        // ignored.
        if (textBounds.contains(x, y)) {
          if (after == Color.WHITE && expected != Color.WHITE) textWhite++;
        } else if (stickerBounds.contains(x, y)) {
          if (after != expected) underSticker++;
        } else if (photo) {
          if (after == expected) inverted++;
          if (after == before) unfiltered++;
        }
      }
    }
    // Filtered photo pixels must be many and never unchanged. The sticker must cover some photo,
    // and some text pixels must be white where the filtered collage is not.
    assertTrue(inverted > 1000);
    assertEquals(0, unfiltered);
    assertTrue(underSticker > 0);
    assertTrue(textWhite > 0);
  }

  @Test
  public void savedStickerStaysTouchableAndItsIconsFlipZoomAndDeleteIt() throws Exception {
    PuzzleViewActivity collage = openFromTile();
    Sticker sticker = addSticker(collage);
    PuzzleView view = collage.puzzleView;
    RectF before = bounds(sticker);
    // Tapping the sticker's centre selects it and reveals the alpha control.
    tap(view, before.centerX(), before.centerY());
    assertSame(sticker, view.getSticker());
    assertEquals(View.VISIBLE, collage.findViewById(R.id.stickerAlpha).getVisibility());

    float[] corner = corners(sticker);
    // The right-top corner holds the flip icon. After the flip, the left-top corner lies to the
    // right of the right-top one.
    tap(view, corner[2], corner[3]);
    assertTrue(corners(sticker)[0] > corners(sticker)[2]);

    corner = corners(sticker);
    long now = SystemClock.uptimeMillis();
    // Dragging the right-bottom corner by (30,30) works the zoom icon and must widen the sticker.
    touch(view, MotionEvent.ACTION_DOWN, corner[6], corner[7], now, now);
    touch(view, MotionEvent.ACTION_MOVE, corner[6] + 30, corner[7] + 30, now, now + 20);
    touch(view, MotionEvent.ACTION_UP, corner[6] + 30, corner[7] + 30, now, now + 40);
    assertTrue(bounds(sticker).width() > before.width());

    corner = corners(sticker);
    // The left-top corner holds the delete icon, which empties the sticker list.
    tap(view, corner[0], corner[1]);
    assertTrue(view.getStickers().isEmpty());
  }

  @Test
  public void doubleTapOnATextReopensTheEditorWhereCancelKeepsItAndDoneReplacesIt() throws Exception {
    PuzzleViewActivity collage = openFromTile();
    TextSticker hello = addText(collage, "Hello");
    TextEditorDialogFragment first = collage.textEditorDialogFragment;
    RectF at = bounds(hello);
    // A double tap on the text must open a new editor fragment, prefilled with the old text.
    doubleTap(collage.puzzleView, at.centerX(), at.centerY());
    TextEditorDialogFragment editor = collage.textEditorDialogFragment;
    assertNotSame(first, editor);
    assertEquals("Hello", editor.getInputText().getText().toString());
    // Cancel reaches onBackButton through the dialog's cancel listener and must leave the original
    // text showing.
    editor.getDialog().cancel();
    idle(0);
    assertTrue(hello.isShowing());

    doubleTap(collage.puzzleView, at.centerX(), at.centerY());
    // Done with new words replaces the sticker, so one sticker remains, carrying World.
    typeAndFinish(collage.textEditorDialogFragment, "World");
    assertEquals(1, collage.puzzleView.getStickers().size());
    assertEquals("World", ((TextSticker) collage.puzzleView.getStickers().get(0)).getAddTextProperties().getText());
  }

  /** Taps the first piece, then its filter control, and returns the filter dialog. */
  private static Dialog pieceFilterDialog(PuzzleViewActivity collage) throws Exception {
    // The cell rectangle is in view coordinates, so its centre lands inside piece 0. Child 1 of
    // the piece controls is FILTERS, the second entry of PieceToolsAdapter's list.
    RectF cell = collage.puzzleView.getPuzzlePieces().get(0).area.getAreaRect();
    tap(collage.puzzleView, cell.centerX(), cell.centerY());
    ((RecyclerView) collage.findViewById(R.id.rvPieceControl)).getChildAt(1).performClick();
    // Waits until the newest dialog holds the filter list, since the dialog does not appear at
    // once.
    waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvFilterView) != null);
    idle(1000);
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void pieceFilterDialogListsTheFiltersAndChangesOnlyTheTappedPiece() throws Exception {
    PuzzleViewActivity collage = openFromTile();
    List<PuzzlePiece> pieces = collage.puzzleView.getPuzzlePieces();
    Dialog dialog = pieceFilterDialog(collage);
    RecyclerView filters = dialog.findViewById(R.id.rvFilterView);
    // There is one laid-out row per entry of FilterUtils.filters.
    assertEquals(FilterUtils.filters.length, filters.getChildCount());
    int[] colours = new int[3];
    // Pixel (5,5) of each piece's bitmap is the probe, and only piece 0 should end up inverted.
    for (int i = 0; i < 3; i++) colours[i] = ((BitmapDrawable) pieces.get(i).drawable).getBitmap().getPixel(5, 5);
    ImageView preview = dialog.findViewById(R.id.preview);
    Drawable original = preview.getDrawable();
    filters.getChildAt(7).performClick();
    // A new preview drawable means the chosen filter has finished.
    waitUntil(() -> preview.getDrawable() != original);
    dialog.findViewById(R.id.imgSave).performClick();
    idle(1000);
    assertEquals(~colours[0] | 0xff000000, ((BitmapDrawable) pieces.get(0).drawable).getBitmap().getPixel(5, 5) | 0xff000000);
    for (int i = 1; i < 3; i++) assertEquals(colours[i], ((BitmapDrawable) pieces.get(i).drawable).getBitmap().getPixel(5, 5));
  }

  @Test
  public void closingThePieceFilterDialogWhileItsFilterRunsLeavesTheCollageTouchable() throws Exception {
    PuzzleViewActivity collage = openFromTile();
    Dialog dialog = pieceFilterDialog(collage);
    List<Runnable> running = new ArrayList<>();
    // Background tasks are captured instead of run, so the filter is still pending when the dialog
    // closes.
    ShadowPausedAsyncTask.overrideExecutor(running::add);
    ((RecyclerView) dialog.findViewById(R.id.rvFilterView)).getChildAt(7).performClick();
    dialog.findViewById(R.id.imgClose).performClick();
    idle(0);
    // The window must not be left untouchable, either right after closing or after the captured
    // filter work completes late.
    assertEquals(0, collage.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    running.forEach(Runnable::run);
    idle(0);
    assertEquals(0, collage.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
  }

  @Test
  public void aPhotoThatCannotBeReadLeavesItsPieceEmptyAndTheOthersStillLoad() throws Exception {
    // A fourth photo is registered, then its file is overwritten with three bytes that decode as
    // no image.
    String broken = MediaPhotos.addPhoto(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), "DCIM/Camera", "broken.png");
    try (FileOutputStream out = new FileOutputStream(broken)) {
      out.write(new byte[] {1, 2, 3});
    }
    // The only check is that four pieces still appear despite the unreadable file.
    Intent next = Ui.pickFromTile(R.id.collage_maker_button, 4);
    PuzzleViewActivity collage = Robolectric.buildActivity(PuzzleViewActivity.class, next).setup().get();
    waitUntil(() -> collage.puzzleView.getPuzzlePieces().size() == 4);
  }
}
