// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.model;

import android.net.Uri;
import java.io.Serializable;

public class Image implements Serializable {
  public final String path;
  public final String name;
  public final String bucketName;

  public Image(String path, String name, String bucketName) {
    this.path = path;
    this.name = name;
    this.bucketName = bucketName;
  }

  public Uri getUri() {
    return Uri.fromFile(new java.io.File(path));
  }

  public String getName() {
    return name;
  }

  public String getBucketName() {
    return bucketName;
  }

  /** The image's file path. */
  @Override
  public String toString() {
    return path;
  }
}
