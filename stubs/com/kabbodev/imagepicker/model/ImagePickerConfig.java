// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.model;

import java.io.Serializable;

/**
 * The picker's settings, built with the Kotlin default-arguments constructor that callers use:
 * the last two arguments are the mask of arguments left at their defaults, and a marker.
 */
public class ImagePickerConfig implements Serializable {
  public final String statusBarColor;
  public final boolean isLightStatusBar;
  public final boolean isCameraOnly;
  public final boolean isMultipleMode;
  public final int maxSize;
  public final GridCount folderGridCount;
  public final GridCount imageGridCount;
  public final String folderTitle;

  public ImagePickerConfig(String statusBarColor, boolean isLightStatusBar, String toolbarColor, String toolbarTextColor,
      String toolbarIconColor, String backgroundColor, String progressIndicatorColor, String selectedIndicatorColor,
      boolean isCameraOnly, boolean isMultipleMode, boolean isFolderMode, boolean isShowNumberIndicator,
      boolean isShowCamera, int maxSize, GridCount folderGridCount, GridCount imageGridCount, String doneTitle,
      String folderTitle, String imageTitle, String limitMessage, String rootDirectory, String subDirectory,
      boolean isAlwaysShowDoneButton, Object selectedImages, int defaultsMask, Object marker) {
    this.statusBarColor = statusBarColor;
    this.isLightStatusBar = isLightStatusBar;
    this.isCameraOnly = isCameraOnly;
    this.isMultipleMode = isMultipleMode;
    this.maxSize = maxSize;
    this.folderGridCount = folderGridCount;
    this.imageGridCount = imageGridCount;
    this.folderTitle = subDirectory != null ? subDirectory : folderTitle;
  }

  public boolean isCameraOnly() {
    return isCameraOnly;
  }
}
