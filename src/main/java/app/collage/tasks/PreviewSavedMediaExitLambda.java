package app.collage.tasks;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

import af.Unit;
import if_.Function1;
import jf.Lambda;

public final class PreviewSavedMediaExitLambda extends Lambda implements Function1 {
    public final PreviewSavedMediaActivity activity;

    public PreviewSavedMediaExitLambda(PreviewSavedMediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // The screen exits for any Boolean argument. A null argument throws during unboxing before
        // the exit.
        PreviewSavedMediaActivity activity = this.activity;
        int i = PreviewSavedMediaActivity.DEFAULT_VALUE;
        activity.exitScreen();
        return Unit.INSTANCE;
    }
}
