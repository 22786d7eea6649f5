/*
 * Drives the body shaping screens on a 360 by 640 dp screen with native graphics. setUp draws six
 * coloured boxes on a white 300 by 400 photo and stores it as a camera photo. One test follows the
 * tile through ShapeEditorActivity and its slim tool in JustCheckActivity to a saved PNG. The
 * others open JustCheckActivity directly through tool, which puts a mutable copy into the static
 * BitmapHolder.bitmap, then check brush strokes, band dragging, compare and undo against the
 * untouched photo. Ui helpers tap, drag and send raw touch events.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.drag;
import static testsupport.Ui.drawn;
import static testsupport.Ui.idle;
import static testsupport.Ui.savedPng;
import static testsupport.Ui.tapAt;
import static testsupport.Ui.touch;
import static testsupport.Ui.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.editor.support.BitmapHolder;
import com.ad.pic.collage.maker.photo.editor.app.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.MediaPhotos;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyShaperTest {
  private Bitmap photo;

  @Before
  public void setUp() throws Exception {
    MediaPhotos.registerMediaStore();
    photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.WHITE);
    Canvas canvas = new Canvas(photo);
    Paint paint = new Paint();
    int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN};
    for (int i = 0; i < 6; i++) {
      paint.setColor(colours[i]);
      // Boxes are 120 by 110 in two columns and three rows; for i = 3 the column is 1 and the row
      // is 1, giving left 160, top 145, right 280, bottom 255.
      canvas.drawRect(20 + (i % 2) * 140, 20 + (i / 2) * 125, 140 + (i % 2) * 140, 130 + (i / 2) * 125, paint);
    }
    // The photo is decoded once on the test thread before any screen decodes it.
    BitmapFactory.decodeFile(MediaPhotos.addPhoto(photo, "DCIM/Camera", "boxes.png"));
  }

  @Test
  public void slimmedPhotoFromTheTileIsSavedAsAPng() throws Exception {
    // Picks one photo from the body shaper tile and returns the intent the pick starts.
    Intent next = Ui.pickFromTile(R.id.body_shaper_button, 1);
    assertEquals(ShapeEditorActivity.class.getName(), next.getComponent().getClassName());
    ShapeEditorActivity shape = Robolectric.buildActivity(ShapeEditorActivity.class, next).setup().get();
    // The shape editor fills BitmapHolder.bitmap asynchronously, so the image is drawn only after
    // it is set.
    waitUntil(() -> BitmapHolder.bitmap != null);
    idle(500);
    // Snapshot of the image view before slimming, the baseline for counting changed pixels.
    Bitmap before = drawn(shape.imageView);
    tapAt(shape.findViewById(R.id.btnSlim));
    Intent slim = shadowOf(shape).getNextStartedActivity();
    assertEquals("slim", slim.getStringExtra("function"));
    JustCheckActivity check = Robolectric.buildActivity(JustCheckActivity.class, slim).setup().get();
    idle(1500);
    seek(check);
    tapAt(check.findViewById(R.id.mDoneButton));
    assertTrue(check.isFinishing());
    // Hands the slim result back to the shape editor, as finishing the tool would on a device.
    shadowOf(shape).receiveResult(slim, Activity.RESULT_OK, null);

    tapAt(shape.findViewById(R.id.btnSave));
    Bitmap png = savedPng(shape);
    Bitmap shot = Ui.captured;
    // The saved PNG may be larger than the shown image, so the shot is compared centred; for a PNG
    // 20 pixels wider, dx is 10.
    int dx = (png.getWidth() - shot.getWidth()) / 2, dy = (png.getHeight() - shot.getHeight()) / 2;
    int changed = 0, notShown = 0;
    for (int y = 0; y < shot.getHeight(); y++) {
      for (int x = 0; x < shot.getWidth(); x++) {
        if (png.getPixel(x + dx, y + dy) != before.getPixel(x, y)) changed++;
        if (png.getPixel(x + dx, y + dy) != shot.getPixel(x, y)) notShown++;
      }
    }
    // changed proves slimming altered pixels; notShown of 0 proves the saved PNG matches the
    // captured image pixel for pixel.
    assertTrue(changed > 0);
    assertEquals(0, notShown);
  }

  /** Opens a body tool on the photo as the body shaper's buttons do. */
  private JustCheckActivity tool(String function) {
    // A mutable copy, so the tool edits it and leaves photo untouched for the sameAs checks.
    BitmapHolder.bitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
    Intent intent = new Intent().putExtra("function", function);
    JustCheckActivity check = Robolectric.buildActivity(JustCheckActivity.class, intent).setup().get();
    // 1.5 seconds of idle lets the tool finish setting up before it is used.
    idle(1500);
    return check;
  }

  /** Drags the tool's seek bar from its middle to the right. */
  private static void seek(JustCheckActivity check) {
    StartPointSeekBar bar = check.findViewById(R.id.SWTI_seekbar);
    // Drags from the bar's centre a third of its width to the right.
    drag(bar, bar.getWidth() / 2f, bar.getHeight() / 2f, bar.getWidth() / 3f, 0);
  }

  /** Where a pixel of the picture lies on the tool's picture view. */
  private static float[] onView(ScaleImage view, float x, float y) {
    float[] point = {x, y};
    view.getImageMatrix().mapPoints(point);
    // The image matrix maps into the view's content area, so padding is added to reach view
    // coordinates.
    return new float[] {point[0] + view.getPaddingLeft(), point[1] + view.getPaddingTop()};
  }

  @Test
  public void manualToolsSmallestBrushStillWarpsAStrokeWhenTheFingerLifts() throws Exception {
    JustCheckActivity check = tool("manual");
    waitUntil(() -> !check.busy);
    idle(500);
    StartPointSeekBar brush = check.findViewById(R.id.menuRefine);
    assertTrue(brush.isShown());
    // Dragging left by the full width pushes the brush to its smallest size.
    drag(brush, brush.getWidth() / 2f, brush.getHeight() / 2f, -brush.getWidth(), 0);
    MeshWarper manual = (MeshWarper) check.tool;
    float[] at = onView(check.scaleImage, 140, 200);
    long now = SystemClock.uptimeMillis();
    // All events share one down time; the moves go 75 and 150 pixels right at 20 ms steps.
    touch(check.scaleImage, MotionEvent.ACTION_DOWN, at[0], at[1], now, now);
    touch(check.scaleImage, MotionEvent.ACTION_MOVE, at[0] + 75, at[1], now, now + 20);
    touch(check.scaleImage, MotionEvent.ACTION_MOVE, at[0] + 150, at[1], now, now + 40);
    // While the finger is down, the bottom utilities are hidden.
    assertEquals(View.INVISIBLE, check.findViewById(R.id.mBottomUtils).getVisibility());
    touch(check.scaleImage, MotionEvent.ACTION_UP, at[0] + 150, at[1], now, now + 60);
    // Lifting the finger records exactly one stroke in history and changes the working bitmap.
    assertEquals(1, manual.history.size());
    assertFalse(manual.workBitmap.sameAs(photo));
  }

  @Test
  public void heightBandDragsThenUndoRestoresThePhotoAndCompareShowsItWhilePressed() throws Exception {
    JustCheckActivity check = tool("height");
    BodyEditorPanel height = (BodyEditorPanel) check.tool;
    int top = height.midTop;
    // Grabs the band at the photo's horizontal centre, halfway down its height, so the 30-pixel
    // downward drag moves the band and raises midTop.
    float[] band = onView(check.scaleImage, photo.getWidth() / 2f, height.midTop + height.regionHeight / 2f);
    drag(check.scaleImage, band[0], band[1], 0, 30);
    idle(500);
    assertTrue(height.midTop > top);

    seek(check);
    idle(500);
    assertFalse(height.sourceBitmap.sameAs(height.previewBitmap));
    View compare = check.findViewById(R.id.jcaCompare);
    long now = SystemClock.uptimeMillis();
    // Pressed, the view shows previewBitmap; released, it shows sourceBitmap again.
    touch(compare, MotionEvent.ACTION_DOWN, 5, 5, now, now);
    assertSame(height.previewBitmap, ((BitmapDrawable) check.scaleImage.getDrawable()).getBitmap());
    touch(compare, MotionEvent.ACTION_UP, 5, 5, now, now + 100);
    assertSame(height.sourceBitmap, ((BitmapDrawable) check.scaleImage.getDrawable()).getBitmap());

    tapAt(check.findViewById(R.id.mUndoButton));
    // Undo is awaited until preview and source match again.
    waitUntil(() -> height.sourceBitmap.sameAs(height.previewBitmap));
  }

  @Test
  public void undoRightAfterASeekRestoresThePhoto() throws Exception {
    JustCheckActivity check = tool("slim");
    BodyWarpEditor2 slim = (BodyWarpEditor2) check.tool;
    // Three rounds show that each undo after a fresh seek restores the photo, not just the first
    // one.
    for (int i = 0; i < 3; i++) {
      seek(check);
      assertFalse(slim.workingBitmap.sameAs(photo));
      check.findViewById(R.id.mUndoButton).performClick();
      waitUntil(() -> slim.workingBitmap.sameAs(photo));
    }
  }

  @Test
  public void undoBackToThePhotoAndALiveWarpRedrawThePicture() throws Exception {
    for (String function : new String[] {"enhance", "chest"}) {
      JustCheckActivity check = tool(function);
      seek(check);
      // Clears the flag so the check sees only the redraw caused by undo.
      shadowOf(check.scaleImage).clearWasInvalidated();
      check.findViewById(R.id.mUndoButton).performClick();
      assertTrue(function, shadowOf(check.scaleImage).wasInvalidated());
    }
    JustCheckActivity hips = tool("hips");
    StartPointSeekBar bar = hips.findViewById(R.id.SWTI_seekbar);
    long now = SystemClock.uptimeMillis();
    touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, now, now);
    // Cleared after the down event, so the check shows the move alone redraws the picture before
    // the finger lifts.
    shadowOf(hips.scaleImage).clearWasInvalidated();
    touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.8f, bar.getHeight() / 2f, now, now + 20);
    assertTrue(shadowOf(hips.scaleImage).wasInvalidated());
  }
}
