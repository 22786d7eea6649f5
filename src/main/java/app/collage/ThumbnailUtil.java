package app.collage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;

/**
 * This is a helper for thumbnail generation.
 */
public final class ThumbnailUtil {
    /**
     * Returns a rotated thumbnail.
     * @param context A valid context instance.
     * @param imageId The ID of the image for which we want a rotated thumbnail.
     * @param rotation The rotation that will be done. Clockwise. Supports 90, 180 and 270, 0 also allowed.
     * @return Rotated bitmap, or the unrotated thumbnail if no rotation was applied.
     * Null if the context is null or no thumbnail is available.
     */
    public static Bitmap getRotatedThumbnail(Activity context, long imageId, int rotation) {
        if (context == null) {
            return null;
        }

        // Kind 1 is MediaStore.Images.Thumbnails.MINI_KIND.
        Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), imageId, 1, null);
        if (thumbnail == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        if (rotation == 90) {
            matrix.postRotate(90);
        } else if (rotation == 180) {
            matrix.postRotate(180);
        } else if (rotation == 270) {
            matrix.postRotate(270);
        }

        Bitmap result = null;
        // Any nonzero rotation other than 90, 180 or 270 leaves the matrix at identity, so the
        // thumbnail still goes through createBitmap but comes back unrotated.
        if (rotation != 0) {
            result = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.getWidth(), thumbnail.getHeight(), matrix, true);
        }

        // The result is null only when the rotation is 0.
        if (result == null) {
            return thumbnail;
        }

        // createBitmap may return its source; recycling it would hand back a recycled bitmap.
        if (result == thumbnail) {
            return result;
        }

        // The rotated bitmap is a distinct one, so the source thumbnail is no longer needed and
        // its pixels are released.
        thumbnail.recycle();
        return result;
    }
}
