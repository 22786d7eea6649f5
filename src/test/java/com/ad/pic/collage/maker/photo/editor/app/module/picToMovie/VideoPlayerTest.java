/*
 * Robolectric tests that follow screen-to-screen flows by reading the intent each activity starts
 * and building the next activity from that intent. One goes from the player's third feature row,
 * through home, to the photo picker. The other picks two generated photos from a home tile, checks
 * the arrange grid, and answers its back dialog both ways. Each test registers the media store
 * provider before any screen is built.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.picToMovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.idle;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.home.LongImageLauncher;
import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.SelectedImageVidActivity;
import com.yanzhenjie.album.app.album.AlbumActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.MediaPhotos;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
  @Test
  public void tryMoreToolsRowOpensThatToolsPickerFromHome() {
    MediaPhotos.registerMediaStore();
    VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
    RecyclerView rows = player.findViewById(R.id.featureRecycler);
    // getChildAt counts attached rows only, so at least three rows must be laid out during setup,
    // and which tool runs depends on row order.
    rows.getChildAt(2).findViewById(R.id.featureCard).performClick();
    Intent home = shadowOf(player).getNextStartedActivity();
    assertEquals(HomeMainNavActivity.class.getName(), home.getComponent().getClassName());
    assertTrue(player.isFinishing());

    // Home is built from the exact intent the player started, so whatever the row put into it
    // reaches home; the 2000 ms idle lets home's queued work start the picker.
    HomeMainNavActivity homeScreen = Robolectric.buildActivity(HomeMainNavActivity.class, home).setup().get();
    idle(2000);
    Intent picker = shadowOf(homeScreen).getNextStartedActivity();
    assertEquals(AlbumActivity.class.getName(), picker.getComponent().getClassName());
    assertTrue(AlbumActivity.sResult instanceof LongImageLauncher);
  }

  @Test
  public void photosFromTheTileAreArrangedAndBackLeavesOnlyOnYes() throws Exception {
    MediaPhotos.registerMediaStore();
    MediaPhotos.addPhotos(2, 40, 40);
    Intent next = Ui.pickFromTile(R.id.image_to_video, 2);
    assertEquals(SelectedImageVidActivity.class.getName(), next.getComponent().getClassName());
    SelectedImageVidActivity arrange = Robolectric.buildActivity(SelectedImageVidActivity.class, next).setup().get();
    assertEquals(2, arrange.binding.gridRecycler.getAdapter().getItemCount());

    arrange.onBackPressed();
    // No must keep the screen open, and the second back then shows a new dialog, which
    // getLatestDialog picks up in place of the dismissed one.
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no).performClick();
    assertFalse(arrange.isFinishing());
    arrange.onBackPressed();
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
    assertEquals(HomeMainNavActivity.class.getName(), shadowOf(arrange).getNextStartedActivity().getComponent().getClassName());
    assertTrue(arrange.isFinishing());
  }
}
