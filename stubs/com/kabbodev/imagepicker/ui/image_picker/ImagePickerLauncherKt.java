// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.ui.image_picker;

import android.app.Activity;
import kotlin.jvm.functions.Function1;

public final class ImagePickerLauncherKt {
  private ImagePickerLauncherKt() {}

  /** A launcher whose picked images, a list of Image, go to callback. */
  @SuppressWarnings("unchecked")
  public static ImagePickerLauncher registerImagePicker(Activity activity, Function1 callback) {
    return new ImagePickerLauncher(activity, callback);
  }
}
