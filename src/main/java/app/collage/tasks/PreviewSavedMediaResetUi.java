/*
 * One-argument function that puts the preview screen in its no-watermark state. The
 * remove-watermark button is disabled and hidden, the watermark view is made invisible and the
 * save label reads Save Image; the argument is only unboxed.
 */
package app.collage.tasks;

import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewSavedMediaResetUi extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final PreviewSavedMediaActivity activity;

    public PreviewSavedMediaResetUi(PreviewSavedMediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        ((Boolean) obj).booleanValue();
        this.activity.getBinding().removeWatermarkButton.setEnabled(false);
        this.activity.getBinding().removeWatermarkButton.setVisibility(View.GONE);
        // INVISIBLE keeps the watermark's space in the layout, unlike the button set to GONE
        // above.
        this.activity.getBinding().watermarkView.setVisibility(View.INVISIBLE);
        this.activity.getBinding().saveText.setText("Save Image");
        return Unit.INSTANCE;
    }
}
