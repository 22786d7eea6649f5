// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.model;

import java.util.ArrayList;

public class Folder {
  private final String name;
  private final ArrayList<Image> images;

  public Folder(String name, ArrayList<Image> images) {
    this.name = name;
    this.images = images;
  }

  public String getName() { return name; }
  public ArrayList<Image> getImages() { return images; }
}
