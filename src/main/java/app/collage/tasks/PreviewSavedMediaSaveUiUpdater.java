/*
 * One-argument function that records whether a reward was earned and then switches the preview
 * screen to its no-watermark state, with the same view changes PreviewSavedMediaResetUi makes.
 */
package app.collage.tasks;

import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewSavedMediaSaveUiUpdater extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final PreviewSavedMediaActivity activity;

    public PreviewSavedMediaSaveUiUpdater(PreviewSavedMediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        PreviewSavedMediaActivity activity = this.activity;
        // The watermark and no-videos toasts show only while this flag is false; a null argument
        // throws at the unboxing above and changes nothing.
        activity.isRewardEarned = booleanValue;
        activity.getBinding().removeWatermarkButton.setEnabled(false);
        this.activity.getBinding().removeWatermarkButton.setVisibility(View.GONE);
        this.activity.getBinding().watermarkView.setVisibility(View.INVISIBLE);
        this.activity.getBinding().saveText.setText("Save Image");
        return Unit.INSTANCE;
    }
}
