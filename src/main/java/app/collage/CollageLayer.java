package app.collage;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * One layer of the photo editor's canvas: its pictures, each drawn into its bounds.
 */
public final class CollageLayer {
    public final Item[] items;

    public CollageLayer(Item... items) {
        this.items = items;
    }

    /** One picture of a layer and where it is drawn. */
    public static final class Item {
        public Bitmap bitmap;
        public final RectF bounds;

        public Item(Bitmap bitmap, RectF bounds) {
            this.bitmap = bitmap;
            this.bounds = bounds;
        }
    }
}
