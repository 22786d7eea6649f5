package testsupport;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import com.android.providers.media.MediaProvider;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Registers the media store stand-in and puts plain coloured photos into it. */
public final class MediaPhotos {
  private MediaPhotos() {}

  public static void registerMediaStore() {
    Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
  }

  /** Saves count photos of width x height into DCIM/Camera and returns their file paths. */
  public static List<String> addPhotos(int count, int width, int height) throws Exception {
    List<String> paths = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(Color.HSVToColor(new float[] {i * 360f / Math.max(1, count), 0.7f, 0.9f}));
      paths.add(addPhoto(bitmap, "DCIM/Camera", "photo" + i + ".png"));
    }
    return paths;
  }

  /** Saves the bitmap into the folder of shared storage under the name and returns its file path. */
  public static String addPhoto(Bitmap bitmap, String folder, String name) throws Exception {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    ContentValues values = new ContentValues();
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
    values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    try (OutputStream out = resolver.openOutputStream(uri)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    try (android.database.Cursor cursor = resolver.query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
      cursor.moveToFirst();
      return cursor.getString(0);
    }
  }
}
