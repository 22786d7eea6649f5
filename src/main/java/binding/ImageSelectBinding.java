/*
 * Holds eight final view references for the image-select screen, all set once by the constructor.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of image_select_fragment that ImageSelectFragment uses.
 */
public final class ImageSelectBinding {
    public final LinearLayout rootView;
    public final TextView selectedCount;
    public final TextView galleryNext;
    public final TextView removeAll;
    public final ImageView imageBack;
    public final TextView maxImages;
    public final LinearLayout selectedContainer;
    public final TextView albumTitle;

    /**
     * Four parameter names differ from their fields: deleteAll is stored as selectedCount,
     * galleryRemoveAll as removeAll, selectedImageLinear as selectedContainer and textViewHeader
     * as albumTitle.
     */
    public ImageSelectBinding(LinearLayout rootView, TextView deleteAll, TextView galleryNext,
            TextView galleryRemoveAll, ImageView imageBack, TextView maxImages, LinearLayout selectedImageLinear,
            TextView textViewHeader) {
        this.rootView = rootView;
        this.selectedCount = deleteAll;
        this.galleryNext = galleryNext;
        this.removeAll = galleryRemoveAll;
        this.imageBack = imageBack;
        this.maxImages = maxImages;
        this.selectedContainer = selectedImageLinear;
        this.albumTitle = textViewHeader;
    }
}
