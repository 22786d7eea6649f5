/*
 * One-argument function that re-enables the remove-watermark button and, when no reward has been
 * earned, tells the user that no videos are available.
 */
package app.collage.tasks;

import android.widget.Toast;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewSavedMediaNoVideosToast extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final PreviewSavedMediaActivity activity;

    public PreviewSavedMediaNoVideosToast(PreviewSavedMediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        ((Boolean) obj).booleanValue();
        this.activity.getBinding().removeWatermarkButton.setEnabled(true);
        PreviewSavedMediaActivity activity = this.activity;
        // isRewardEarned is set by PreviewSavedMediaSaveUiUpdater; the 0 passed to makeText is
        // Toast.LENGTH_SHORT.
        if (!activity.isRewardEarned) {
            Toast.makeText(activity, "No videos available!", 0).show();
        }
        return Unit.INSTANCE;
    }
}
