package app.callbacks2;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Where the effects panel shows its result: the preview, and the bitmap the editor goes on with.
 */
public final class EffectHost {
    public final ImageView previewImage;
    public Bitmap currentBitmap;

    public EffectHost(ImageView previewImage, Bitmap currentBitmap) {
        this.previewImage = previewImage;
        this.currentBitmap = currentBitmap;
    }
}
