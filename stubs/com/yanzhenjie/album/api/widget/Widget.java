// Stand-in for the Album picker library (com.yanzhenjie.album): its configuration, files and actions.
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/** The picker's look: title and bar colours, and the colours of a checked and unchecked item. */
public class Widget implements Parcelable {
  private final String title;
  private final int statusBarColor, toolBarColor, navigationBarColor;
  private final int itemNormalColor, itemCheckedColor;

  Widget(Builder b) {
    title = b.title;
    statusBarColor = b.statusBarColor;
    toolBarColor = b.toolBarColor;
    navigationBarColor = b.navigationBarColor;
    itemNormalColor = b.itemNormalColor;
    itemCheckedColor = b.itemCheckedColor;
  }

  protected Widget(Parcel in) {
    title = in.readString();
    statusBarColor = in.readInt();
    toolBarColor = in.readInt();
    navigationBarColor = in.readInt();
    itemNormalColor = in.readInt();
    itemCheckedColor = in.readInt();
  }

  /**
   * Both builders are the same here and ignore the context, while in the Album library the dark
   * and light builders set different UI styles and default colours.
   */
  public static Builder newDarkBuilder(Context context) { return new Builder(); }
  public static Builder newLightBuilder(Context context) { return new Builder(); }

  public String getTitle() { return title; }
  public int getStatusBarColor() { return statusBarColor; }
  public int getToolBarColor() { return toolBarColor; }
  public int getNavigationBarColor() { return navigationBarColor; }
  public int getItemNormalColor() { return itemNormalColor; }
  public int getItemCheckedColor() { return itemCheckedColor; }

  @Override public int describeContents() { return 0; }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeInt(statusBarColor);
    dest.writeInt(toolBarColor);
    dest.writeInt(navigationBarColor);
    dest.writeInt(itemNormalColor);
    dest.writeInt(itemCheckedColor);
  }

  public static final Creator<Widget> CREATOR = new Creator<Widget>() {
    @Override public Widget createFromParcel(Parcel in) { return new Widget(in); }
    @Override public Widget[] newArray(int size) { return new Widget[size]; }
  };

  public static class Builder {
    String title = "Album";
    int statusBarColor = Color.DKGRAY, toolBarColor = Color.DKGRAY, navigationBarColor = Color.BLACK;
    int itemNormalColor = Color.LTGRAY, itemCheckedColor = Color.DKGRAY;

    public Builder title(String title) { this.title = title; return this; }
    public Builder statusBarColor(int color) { statusBarColor = color; return this; }
    public Builder toolBarColor(int color) { toolBarColor = color; return this; }
    public Builder navigationBarColor(int color) { navigationBarColor = color; return this; }
    public Builder mediaItemCheckSelector(int normal, int checked) { itemNormalColor = normal; itemCheckedColor = checked; return this; }
    /**
     * This stub drops the bucket selector and the button style, which the Album library keeps on
     * the Widget it builds.
     */
    public Builder bucketItemCheckSelector(int normal, int checked) { return this; }
    public Builder buttonStyle(ButtonStyle style) { return this; }
    public Widget build() { return new Widget(this); }
  }

  public static class ButtonStyle {
    private final ColorStateList buttonSelector;

    ButtonStyle(ColorStateList selector) { buttonSelector = selector; }

    public ColorStateList getButtonSelector() { return buttonSelector; }

    public static Builder newLightBuilder(Context context) { return new Builder(); }

    public static class Builder {
      private ColorStateList selector;

      public Builder setButtonSelector(int normal, int highLight) {
        selector = new ColorStateList(new int[][] {{android.R.attr.state_pressed}, {}}, new int[] {highLight, normal});
        return this;
      }

      public ButtonStyle build() { return new ButtonStyle(selector); }
    }
  }
}
