// Stand-in for the Album picker library (com.yanzhenjie.album): its configuration, files and actions.
package com.yanzhenjie.album.app.album;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images from MediaStore, newest first, lets the user check up to the limit,
 * and hands the checked files to sResult on Done, or calls sCancel on back.
 */
public class AlbumActivity extends Activity {
  public static Action<ArrayList<AlbumFile>> sResult;
  public static Action<String> sCancel;

  private final List<AlbumFile> files = new ArrayList<>();
  private final ArrayList<AlbumFile> checked = new ArrayList<>();
  private final List<View> cells = new ArrayList<>();
  private int limit;
  private Widget widget;
  private Button done;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    widget = getIntent().getParcelableExtra("KEY_INPUT_WIDGET");
    if (widget == null) widget = Widget.newDarkBuilder(this).build();
    limit = getIntent().getIntExtra("KEY_INPUT_LIMIT_COUNT", Integer.MAX_VALUE);
    int columns = Math.max(1, getIntent().getIntExtra("KEY_INPUT_COLUMN_COUNT", 2));
    loadImages();
    ArrayList<AlbumFile> given = getIntent().getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
    if (given != null) for (AlbumFile file : given) if (files.contains(file) && checked.size() < limit) checked.add(files.get(files.indexOf(file)));

    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    LinearLayout bar = new LinearLayout(this);
    bar.setBackgroundColor(widget.getToolBarColor());
    bar.setGravity(Gravity.CENTER_VERTICAL);
    TextView title = new TextView(this);
    title.setText(widget.getTitle());
    title.setTextColor(Color.WHITE);
    title.setPadding(24, 24, 24, 24);
    bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    done = new Button(this);
    done.setOnClickListener(v -> finishWith());
    bar.addView(done);
    root.addView(bar);

    GridLayout grid = new GridLayout(this);
    grid.setColumnCount(columns);
    int size = getResources().getDisplayMetrics().widthPixels / columns;
    // Every image goes into one grid, with no folder switching or camera entry such as the Album
    // library's picker offers.
    for (int i = 0; i < files.size(); i++) {
      final AlbumFile file = files.get(i);
      FrameLayout cell = new FrameLayout(this);
      cell.setPadding(4, 4, 4, 4);
      ImageView image = new ImageView(this);
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = 4;
      // Thumbnails are decoded here on the main thread at a quarter of their size, while the Album
      // library draws them through the configured AlbumLoader.
      image.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
      cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      cell.setOnClickListener(v -> toggle(file));
      cells.add(cell);
      grid.addView(cell, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
    }
    ScrollView scroll = new ScrollView(this);
    scroll.addView(grid);
    root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    setContentView(root);
    refresh();
  }

  private void loadImages() {
    String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE};
    try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
        MediaStore.Images.Media.DATE_ADDED + " DESC")) {
      while (cursor != null && cursor.moveToNext()) {
        String path = cursor.getString(0);
        if (path == null || !new File(path).isFile()) continue;
        AlbumFile file = new AlbumFile();
        file.setPath(path);
        file.setAddDate(cursor.getLong(1));
        file.setSize(cursor.getLong(2));
        files.add(file);
      }
    }
  }

  /** Checks or unchecks a file; past the limit the file stays unchecked and a toast says why. */
  public void toggle(AlbumFile file) {
    if (checked.contains(file)) {
      checked.remove(file);
    } else if (checked.size() >= limit) {
      Toast.makeText(this, "You can only choose " + limit + " images", Toast.LENGTH_LONG).show();
      return;
    } else {
      checked.add(file);
    }
    refresh();
  }

  public List<AlbumFile> getAlbumFiles() {
    return files;
  }

  public List<AlbumFile> getCheckedFiles() {
    return checked;
  }

  private void refresh() {
    for (int i = 0; i < files.size(); i++) {
      boolean on = checked.contains(files.get(i));
      files.get(i).setChecked(on);
      cells.get(i).setBackgroundColor(on ? widget.getItemCheckedColor() : widget.getItemNormalColor());
    }
    done.setText("Done (" + checked.size() + "/" + limit + ")");
  }

  private void finishWith() {
    if (sResult != null) sResult.onAction(new ArrayList<>(checked));
    finish();
  }

  @Override
  public void onBackPressed() {
    if (sCancel != null) sCancel.onAction("User canceled.");
    finish();
  }
}
