// Stand-in for AndroidX Core's FileProvider: content:// URIs for the app's files under the roots that
// the provider's android.support.FILE_PROVIDER_PATHS file names (external-path), opened for reading.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Only external-path entries of the paths file are read; files-path, cache-path and the other root
 * kinds that AndroidX FileProvider accepts are ignored, so files under them get no URI.
 */
public class FileProvider extends ContentProvider {
  /** content://authority/name of the root/path under the root; a file under no root is refused. */
  public static Uri getUriForFile(Context context, String authority, File file) {
    String path = file.getAbsolutePath();
    // The first root in file order that contains the absolute path wins, whereas AndroidX compares
    // canonical paths and picks the most specific root.
    for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
      String rootPath = root.getValue().getAbsolutePath();
      if (path.startsWith(rootPath + "/")) {
        return new Uri.Builder().scheme("content").authority(authority).encodedPath("/" + Uri.encode(root.getKey()) + "/" + Uri.encode(path.substring(rootPath.length() + 1), "/")).build();
      }
    }
    throw new IllegalArgumentException("Failed to find configured root that contains " + path);
  }

  /** The roots that the provider's paths file names, by name. */
  private static Map<String, File> roots(Context context, String authority) {
    Map<String, File> roots = new LinkedHashMap<>();
    ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
    XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
    if (parser == null) {
      throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
    }
    try {
      for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
        if (type == XmlPullParser.START_TAG && parser.getName().equals("external-path")) {
          roots.put(parser.getAttributeValue(null, "name"),
              new File(sharedStorage(), parser.getAttributeValue(null, "path")));
        }
      }
    } catch (XmlPullParserException | IOException e) {
      throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
    } finally {
      parser.close();
    }
    return roots;
  }

  /** The shared storage folder that holds Pictures, Movies and the other public folders. */
  private static File sharedStorage() {
    return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
  }

  private File fileOf(Uri uri) {
    List<String> segments = uri.getPathSegments();
    File root = roots(getContext(), uri.getAuthority()).get(segments.get(0));
    if (root == null) {
      throw new IllegalArgumentException("Unable to find configured root for " + uri);
    }
    return new File(root, String.join("/", segments.subList(1, segments.size())));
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
    // Both columns are always returned here, unlike AndroidX, which returns only the projected
    // ones.
    MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
    cursor.addRow(new Object[] {file.getName(), file.length()});
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    String name = fileOf(uri).getName().toLowerCase();
    // AndroidX takes the type from the extension through MimeTypeMap; here only png and jpeg names
    // get an image type.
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
