// Stand-in for Android's media provider (authority "media"), which Robolectric lacks. Robolectric
// runs register it. Each inserted row names a real file under the external storage folder, found
// by the row's RELATIVE_PATH and DISPLAY_NAME, in the bucket of its folder; streams opened on a row's
// Uri read and write that file, and queries list the rows, newest first.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaProvider extends ContentProvider {
  private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
  private long nextId = 1;

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public synchronized Uri insert(Uri uri, ContentValues values) {
    ContentValues row = new ContentValues(values);
    String relativePath = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
    String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
    if (relativePath == null) relativePath = Environment.DIRECTORY_PICTURES;
    if (name == null) name = "IMG_" + nextId;
    // The shared storage root: the folder the public Pictures and DCIM folders sit in.
    File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
    File folder = new File(root, relativePath);
    File file = new File(folder, name);
    long id = nextId++;
    // As Android's provider: the bucket is the file's folder, named by its last path segment.
    row.put(MediaStore.MediaColumns.BUCKET_ID, folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
    row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
    row.put(MediaStore.MediaColumns._ID, id);
    row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
    row.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
    row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
    row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000 + id);
    rows.put(id, row);
    return ContentUris.withAppendedId(uri, id);
  }

  private ContentValues row(Uri uri) throws FileNotFoundException {
    ContentValues row = rows.get(ContentUris.parseId(uri));
    if (row == null) throw new FileNotFoundException("No media row for " + uri);
    return row;
  }

  @Override
  public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    File file = new File(row(uri).getAsString(MediaStore.MediaColumns.DATA));
    if (!mode.equals("r")) file.getParentFile().mkdirs();
    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
  }

  @Override
  public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    List<ContentValues> found = new ArrayList<>();
    for (ContentValues row : rows.values()) {
      File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
      if (!file.isFile()) continue;
      row.put(MediaStore.MediaColumns.SIZE, file.length());
      row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
      row.put(MediaStore.MediaColumns.ORIENTATION, orientationOf(file));
      if (isItem(uri) && ContentUris.parseId(uri) != row.getAsLong(MediaStore.MediaColumns._ID)) continue;
      if (selection != null && !matches(row, selection, selectionArgs)) continue;
      found.add(0, row);
    }
    String[] columns = projection != null ? projection : found.isEmpty() ? new String[] {MediaStore.MediaColumns._ID}
        : found.get(0).keySet().toArray(new String[0]);
    MatrixCursor cursor = new MatrixCursor(columns);
    for (ContentValues row : found) {
      Object[] values = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
      cursor.addRow(values);
    }
    return cursor;
  }

  /** The rotation that the picture's EXIF data asks for, in degrees; 0 without any. */
  private static int orientationOf(File file) {
    try {
      switch (new ExifInterface(file).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        case ExifInterface.ORIENTATION_ROTATE_90: return 90;
        case ExifInterface.ORIENTATION_ROTATE_180: return 180;
        case ExifInterface.ORIENTATION_ROTATE_270: return 270;
        default: return 0;
      }
    } catch (Exception e) {
      return 0;
    }
  }

  private static boolean isItem(Uri uri) {
    String last = uri.getLastPathSegment();
    return last != null && last.matches("\\d+");
  }

  /** Selections of the form "column = ?" joined by AND. */
  private static boolean matches(ContentValues row, String selection, String[] args) {
    // Only equality tests joined by AND are understood, each part matched by position to its arg
    // as text, while Android's media provider takes full SQL selections.
    String[] parts = selection.split("(?i)\\s+AND\\s+");
    for (int i = 0; i < parts.length; i++) {
      String column = parts[i].replace("=", " ").replace("?", " ").trim();
      Object value = row.get(column);
      if (args == null || i >= args.length || value == null || !value.toString().equals(args[i])) return false;
    }
    return true;
  }

  @Override
  public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // The selection is ignored and only single-item Uris are updated, whereas Android's media
    // provider also updates every row a selection matches.
    if (!isItem(uri) || !rows.containsKey(ContentUris.parseId(uri))) return 0;
    rows.get(ContentUris.parseId(uri)).putAll(values);
    return 1;
  }

  @Override
  public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
    if (!isItem(uri)) return 0;
    ContentValues row = rows.remove(ContentUris.parseId(uri));
    if (row == null) return 0;
    new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
    return 1;
  }

  @Override
  public String getType(Uri uri) {
    return "image/*";
  }
}
