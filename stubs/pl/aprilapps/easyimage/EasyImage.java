// Stand-in for EasyImage 1.x (pl.aprilapps.easyimage): turns a gallery or camera result into
// image files for the caller's callback.
package pl.aprilapps.easyimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class EasyImage {
  private static final String KEY_CAMERA_FILE = "pl.aprilapps.easyimage.photo_uri";

  public abstract static class DefaultCallback {
    public abstract void onImagesPicked(ArrayList<File> imageFiles);
  }

  private EasyImage() {}

  /** A result without an image Uri comes from the camera, which wrote to its own file. */
  public static boolean isPhoto(Intent data) {
    return data == null || (data.getData() == null && data.getClipData() == null);
  }

  public static void onPictureReturnedFromGallery(Intent data, Activity activity, DefaultCallback callback) {
    try {
      ArrayList<File> files = new ArrayList<>();
      files.add(pickedExistingPicture(activity, data.getData()));
      callback.onImagesPicked(files);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static void onPictureReturnedFromCamera(Activity activity, DefaultCallback callback) {
    String path = PreferenceManager.getDefaultSharedPreferences(activity).getString(KEY_CAMERA_FILE, null);
    if (path != null && new File(path).exists()) {
      ArrayList<File> files = new ArrayList<>();
      files.add(new File(path));
      callback.onImagesPicked(files);
    }
    cleanup(activity);
  }

  /** Forgets the camera file of an unfinished pick. */
  public static void cleanup(Context context) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_CAMERA_FILE).apply();
  }

  /** Copies the picked image into the app's cache so it can be read as a file. */
  public static File pickedExistingPicture(Context context, Uri uri) throws IOException {
    File file = new File(context.getCacheDir(), "EasyImage_" + System.nanoTime());
    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
      if (in == null) throw new IOException("Could not open " + uri);
      Files.copy(in, file.toPath());
    }
    return file;
  }

  /** Copies the picked files into the pictures folder. */
  public static Runnable copyFilesToGallery(Context context, List<File> files) {
    return () -> {
      File folder = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
      for (File file : files) {
        try (OutputStream out = Files.newOutputStream(new File(folder, file.getName()).toPath())) {
          Files.copy(file.toPath(), out);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    };
  }
}
