/*
 * One-argument function that stores the Boolean it receives in the activity's lastAdResult field
 * and returns Unit.
 */
package app.collage.tasks;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewSavedMediaFlagSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final PreviewSavedMediaActivity activity;

    public PreviewSavedMediaFlagSetter(PreviewSavedMediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        // Unboxing means a null argument throws NullPointerException and leaves lastAdResult
        // unchanged.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.activity.lastAdResult = booleanValue;
        return Unit.INSTANCE;
    }
}
