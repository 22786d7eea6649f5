/*
 * Hosts ImageSelectFragment in a bare FragmentActivity, with native graphics so bitmaps hold real
 * pixels, and checks its album grid and selection badges. gridOfCameraPhotos seeds DCIM/Camera,
 * attaches the fragment, idles 500 ms for loading, and returns the grid by id. Callers must
 * register the media store first, since that helper does not. The first test reads each tile's
 * album name and count; the second picks cells in a scrolled grid, removes picks from the strip
 * one at a time and all at once, and watches the cell's badge.
 */
package com.ad.pic.collage.maker.photo.editor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Ui.idle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.MediaPhotos;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSelectTest {
  /** Puts count photos into DCIM/Camera, then shows the fragment and returns its grid. */
  private static GridView gridOfCameraPhotos(int count) throws Exception {
    Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    // One decode on the test thread first, before the grid decodes thumbnails on its own threads.
    BitmapFactory.decodeFile(MediaPhotos.addPhoto(photo, "DCIM/Camera", "camera.png"));
    // Starts at 1 because the first photo is already added, so DCIM/Camera ends with count photos.
    for (int i = 1; i < count; i++) MediaPhotos.addPhoto(photo, "DCIM/Camera", "camera" + i + ".png");
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    FrameLayout container = new FrameLayout(host);
    // The transaction's replace needs the container to have an id, so one is generated.
    container.setId(View.generateViewId());
    host.setContentView(container);
    host.getSupportFragmentManager().beginTransaction().replace(container.getId(), new ImageSelectFragment()).commit();
    idle(500);
    return container.findViewById(R.id.gridView);
  }

  @Test
  public void albumsAreTheMediaStoreFoldersWithTheirPhotoCounts() throws Exception {
    Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    // Registered before the Trips photos are added, because gridOfCameraPhotos only adds photos
    // and does not register.
    MediaPhotos.registerMediaStore();
    MediaPhotos.addPhoto(photo, "Pictures/Trips", "trip.png");
    MediaPhotos.addPhoto(photo, "Pictures/Trips", "trip1.png");
    GridView grid = gridOfCameraPhotos(3);
    Map<String, String> albums = new HashMap<>();
    for (int i = 0; i < grid.getChildCount(); i++) {
      View tile = grid.getChildAt(i);
      albums.put(((TextView) tile.findViewById(R.id.textView_path)).getText().toString(),
          ((TextView) tile.findViewById(R.id.textViewCount)).getText().toString());
      // Tiles must be at least as tall as they are wide.
      assertTrue(tile.getHeight() >= tile.getWidth());
    }
    // Map equality means no album beyond Camera with 3 and Trips with 2 may appear.
    assertEquals(Map.of("Camera", "3", "Trips", "2"), albums);
  }

  @Test
  public void removingPicksFromTheStripClearsTheBadgeOfTheirCellInAScrolledGrid() throws Exception {
    MediaPhotos.registerMediaStore();
    GridView grid = gridOfCameraPhotos(40);
    // Picks cell 0 first, so the strip holds two picks when one is later removed.
    grid.performItemClick(grid.getChildAt(0), 0, 0);
    idle(500);
    // Scrolls so the cell clicked next sits past the first screenful of the grid.
    grid.setSelection(30);
    idle(500);
    int position = grid.getLastVisiblePosition();
    // Child indexes count from the first visible position, so the adapter position is shifted by
    // it.
    View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
    grid.performItemClick(cell, position, 0);
    TextView badge = cell.findViewById(R.id.textViewSelectedItemCount);
    assertEquals(View.VISIBLE, badge.getVisibility());

    // The strip is the grandparent of the first delete icon found in the view tree.
    ViewGroup strip = (ViewGroup) grid.getRootView().findViewById(R.id.imageView_delete).getParent().getParent();
    strip.getChildAt(0).findViewById(R.id.imageView_delete).performClick();
    assertEquals(View.INVISIBLE, badge.getVisibility());

    grid.performItemClick(cell, position, 0);
    assertEquals(View.VISIBLE, badge.getVisibility());
    // Clears every pick at once, which must also hide the badge of the cell picked again.
    grid.getRootView().findViewById(R.id.gallery_remove_all).performClick();
    assertEquals(View.INVISIBLE, badge.getVisibility());
  }
}
