/*
 * Writes a bitmap as a full-quality PNG into a public Pictures subfolder and returns a File for
 * it. From Android 10 (API 29) on, the bytes go through a MediaStore insert with a relative path.
 * On older versions the folder is created and written to directly, then the media scanner is asked
 * to index the file. Both branches build the returned File from the same folder path and the given
 * name.
 */
package app.collage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class BitmapSaver {

    /**
     * Saves bitmap as a PNG named name under Pictures/PicCollagePhotoEditor and returns its File.
     * Any failure, checked or not, is rethrown unchecked.
     */
    public static File saveBitmap(androidx.appcompat.app.AppCompatActivity activity, Bitmap bitmap, String name) {
        try {
            Context context = activity;

            File imageFile = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/" + "PicCollagePhotoEditor");
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream fos = resolver.openOutputStream(imageUri);

                // Quality 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // Create the file path
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                        + File.separator + "PicCollagePhotoEditor";
                // The returned File uses the folder and name given to the MediaStore entry, and
                // the directory is created if absent.
                File f = new File(path);
                if (!f.exists()) {
                    f.mkdir();
                }
                imageFile = new File(path, name);

            } else {
                // Create the file path
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                        + File.separator + "PicCollagePhotoEditor";
                File f = new File(path);
                if (!f.exists()) {
                    // mkdir() creates only the last path segment, so the public Pictures directory
                    // itself must already exist.
                    f.mkdir();
                }

                imageFile = new File(path, name);

                // Save the bitmap to the file and let the media scanner index it
                OutputStream fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // The scan makes the file visible to galleries. EmptyMediaScanListener ignores its
                // callbacks, so this returns without waiting.
                MediaScannerConnection.scanFile(
                        context,
                        new String[]{imageFile.getAbsolutePath()}, null,
                        new EmptyMediaScanListener()
                );
            }

            return  imageFile;
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw never runs; it only tells the compiler that the
            // method ends here.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked I/O exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original Throwable propagates unchanged and
        // unwrapped.
        throw (T) thrown;
    }


}
