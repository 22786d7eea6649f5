// Stand-in for AndroidX Core's FileProvider: content:// URIs for the app's files, opened for reading.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {
  /** content://authority/root/absolute/path/of/file */
  public static Uri getUriForFile(Context context, String authority, File file) {
    return new Uri.Builder().scheme("content").authority(authority).path("root" + file.getAbsolutePath()).build();
  }

  private static File fileOf(Uri uri) {
    String path = uri.getPath();
    return new File(path.startsWith("/root/") ? path.substring("/root".length()) : path);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    File file = fileOf(uri);
    MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
    cursor.addRow(new Object[] {file.getName(), file.length()});
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    String name = fileOf(uri).getName().toLowerCase();
    return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException("No external inserts");
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return fileOf(uri).delete() ? 1 : 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("No external updates");
  }
}
