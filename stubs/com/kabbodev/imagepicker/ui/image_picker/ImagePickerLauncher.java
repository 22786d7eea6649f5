// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.ui.image_picker;

import android.app.Activity;
import android.content.Intent;
import com.kabbodev.imagepicker.model.ImagePickerConfig;
import kotlin.jvm.functions.Function1;

/** Opens the picker for its activity; the picked images go to the callback. */
public class ImagePickerLauncher {
  private final Activity activity;
  private final Function1<Object, ?> callback;

  ImagePickerLauncher(Activity activity, Function1<Object, ?> callback) {
    this.activity = activity;
    this.callback = callback;
  }

  public void launch(ImagePickerConfig config) {
    ImagePickerActivity.pendingCallback = callback;
    Intent intent = new Intent(activity, ImagePickerActivity.class);
    intent.putExtra("ImagePickerConfig", config);
    activity.startActivity(intent);
  }
}
