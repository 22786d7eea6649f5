/*
 * Looks up the preview-and-save screen's views once, from the inflated root, and keeps them in
 * final fields. Screen code can then read them directly instead of calling findViewById again each
 * time.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of the preview-and-save screen. The save button shows its own label, so saveButton
 * and saveText are the same view.
 */
public final class PreviewSavedMediaBinding {
    public final View rootView;
    public final FrameLayout previewContainer;
    public final ImageView previewImage;
    public final ImageView watermarkView;
    public final TextView removeWatermarkButton;
    public final TextView saveButton;
    public final TextView saveText;
    public final ImageView backButton;
    public final ImageView shareButton;

    /**
     * Every lookup searches under rootView. An id missing from the inflated layout leaves its
     * field null rather than failing here.
     */
    public PreviewSavedMediaBinding(View rootView) {
        this.rootView = rootView;
        // The R class is written with its full package name because this binding sits in another
        // package and does not import it.
        this.previewContainer = rootView.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.preview_container);
        this.previewImage = rootView.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.preview_image);
        this.watermarkView = rootView.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.watermark);
        this.removeWatermarkButton = rootView.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.remove_watermark);
        this.saveButton = rootView.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.save);
        // No lookup of its own. Text set through saveText lands on the save button.
        this.saveText = this.saveButton;
        this.backButton = rootView.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.back);
        this.shareButton = rootView.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.share);
    }
}
