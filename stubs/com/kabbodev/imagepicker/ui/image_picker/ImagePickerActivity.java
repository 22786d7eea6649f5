// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.ui.image_picker;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.kabbodev.imagepicker.model.Image;
import com.kabbodev.imagepicker.model.ImagePickerConfig;
import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

/** Lists the device's images; taps pick up to the limit, Done hands them to the launcher's callback. */
public class ImagePickerActivity extends Activity {
  static Function1<Object, ?> pendingCallback;

  private final ArrayList<Image> images = new ArrayList<>();
  private final ArrayList<Image> picked = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImagePickerConfig config = (ImagePickerConfig) getIntent().getSerializableExtra("ImagePickerConfig");
    // Only maxSize is read from the config in this stub, so camera-only mode, folder mode, the
    // camera tile, colors and titles are ignored, unlike the library, whose picker applies those
    // settings.
    int limit = config == null ? Integer.MAX_VALUE : config.maxSize;
    try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
      while (cursor != null && cursor.moveToNext()) {
        String path = cursor.getString(0);
        if (path != null && new File(path).isFile()) images.add(new Image(path, new File(path).getName(), ""));
      }
    }
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    Button done = new Button(this);
    done.setText("Done");
    done.setOnClickListener(v -> finishWith(picked));
    root.addView(done);
    ListView list = new ListView(this);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, images));
    list.setOnItemClickListener((parent, view, position, id) -> {
      Image image = images.get(position);
      if (picked.contains(image)) picked.remove(image);
      else if (picked.size() < limit) picked.add(image);
      done.setText("Done (" + picked.size() + ")");
    });
    root.addView(list);
    setContentView(root);
  }

  private void finishWith(ArrayList<Image> result) {
    Function1<Object, ?> callback = pendingCallback;
    pendingCallback = null;
    if (callback != null) callback.invoke(new ArrayList<>(result));
    finish();
  }

  @Override
  public void onBackPressed() {
    finishWith(new ArrayList<>());
  }
}
