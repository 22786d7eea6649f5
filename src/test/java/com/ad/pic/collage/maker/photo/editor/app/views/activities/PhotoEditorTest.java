/*
 * A Robolectric test, with native graphics and a fixed 360x640 dp screen, that opens the photo
 * editor on one generated 40x30 photo, opens its effects panel, and checks each filter row in turn
 * against the untouched source pixel.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static testsupport.Ui.idle;
import static testsupport.Ui.waitUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks2.EffectFragment;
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
public class PhotoEditorTest {
  @Before
  public void setUp() throws Exception {
    MediaPhotos.registerMediaStore();
    BitmapFactory.decodeFile(MediaPhotos.addPhotos(1, 40, 30).get(0));
  }

  @Test
  public void everyFilterOfTheEffectsPanelChangesThePhoto() throws Exception {
    Intent next = Ui.pickFromTile(R.id.photo_editor_button, 1);
    assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
    PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, next).setup().get();
    idle(500);
    editor.findViewById(R.id.editor_effects_button).performClick();
    idle(500);
    EffectFragment effects = editor.effectFragment;
    // (20, 15) is the centre pixel of the 40x30 photo made in setUp.
    int original = effects.sourceBitmap.getPixel(20, 15);
    RecyclerView filters = editor.findViewById(R.id.effect_filters);
    // Child 0 is skipped and children 1 to 22 are clicked by position among attached views, so at
    // least 23 rows must be attached at once under the screen size set in @Config.
    for (int n = 1; n <= 22; n++) {
      filters.getChildAt(n).performClick();
      waitUntil(() -> effects.resultBitmap != null && editor.effectHost.currentBitmap == effects.resultBitmap);
      // Each filter is compared with the unfiltered source, not with the previous filter, and the
      // message names the failing index.
      assertNotEquals("filter " + n, original, editor.effectHost.currentBitmap.getPixel(20, 15));
    }
  }
}
