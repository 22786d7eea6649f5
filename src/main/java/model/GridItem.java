package model;

import android.app.Activity;

/**
 * One tile of the image-select grid: an album or an image, with how often it was picked.
 */
public final class GridItem {
    public final Activity activity;
    public final String path;
    public final String countText;
    public final long id;
    public final int rotation;
    public int selectedCount;

    public GridItem(Activity activity, String path, String countText, long id, int rotation) {
        this.activity = activity;
        this.path = path;
        this.countText = countText;
        this.id = id;
        this.rotation = rotation;
    }
}
