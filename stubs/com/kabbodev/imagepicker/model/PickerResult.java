// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.model;

import java.util.ArrayList;

public class PickerResult {
  public final CallbackStatus status;
  public final ArrayList<Image> images;

  public PickerResult(CallbackStatus status, ArrayList<Image> images) {
    this.status = status;
    this.images = images;
  }
}
