// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.model;

import java.io.Serializable;

public class GridCount implements Serializable {
  public final int portrait;
  public final int landscape;

  public GridCount(int portrait, int landscape) {
    this.portrait = portrait;
    this.landscape = landscape;
  }
}
