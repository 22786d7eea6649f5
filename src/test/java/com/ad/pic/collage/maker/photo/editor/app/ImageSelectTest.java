package com.ad.pic.collage.maker.photo.editor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Ui.idle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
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
  @Test
  public void albumsAreTheMediaStoreFoldersWithTheirPhotoCounts() throws Exception {
    MediaPhotos.registerMediaStore();
    Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    for (int i = 0; i < 3; i++) MediaPhotos.addPhoto(photo, "DCIM/Camera", "camera" + i + ".png");
    // One decode on the test thread first, before the grid decodes thumbnails on its own threads.
    BitmapFactory.decodeFile(MediaPhotos.addPhoto(photo, "Pictures/Trips", "trip.png"));
    MediaPhotos.addPhoto(photo, "Pictures/Trips", "trip1.png");
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    FrameLayout container = new FrameLayout(host);
    container.setId(View.generateViewId());
    host.setContentView(container);
    host.getSupportFragmentManager().beginTransaction().replace(container.getId(), new ImageSelectFragment()).commit();
    idle(500);

    GridView grid = container.findViewById(R.id.gridView);
    Map<String, String> albums = new HashMap<>();
    for (int i = 0; i < grid.getChildCount(); i++) {
      View tile = grid.getChildAt(i);
      albums.put(((TextView) tile.findViewById(R.id.textView_path)).getText().toString(),
          ((TextView) tile.findViewById(R.id.textViewCount)).getText().toString());
      assertTrue(tile.getHeight() >= tile.getWidth());
    }
    assertEquals(Map.of("Camera", "3", "Trips", "2"), albums);
  }
}
