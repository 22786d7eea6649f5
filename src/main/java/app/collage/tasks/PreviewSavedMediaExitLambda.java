/*
 * One-argument function that ignores the Boolean's value and calls exitScreen on the
 * PreviewSavedMediaActivity, returning Unit.
 */
package app.collage.tasks;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewSavedMediaExitLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final PreviewSavedMediaActivity activity;

    public PreviewSavedMediaExitLambda(PreviewSavedMediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * The argument is unboxed first, so a null argument throws NullPointerException before
     * exitScreen is reached.
     */
    @Override
    public final Unit invoke(Boolean obj) {
        ((Boolean) obj).booleanValue();
        PreviewSavedMediaActivity activity = this.activity;
        int i = PreviewSavedMediaActivity.DEFAULT_VALUE;
        activity.exitScreen();
        return Unit.INSTANCE;
    }
}
