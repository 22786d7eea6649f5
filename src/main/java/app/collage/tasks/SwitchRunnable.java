package app.collage.tasks;

import android.app.Activity;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.InitialScreenActivity;

/**
 * Dispatches on kind. 0 finishes an InitialScreenActivity and 1 re-enables a View. A target of
 * the wrong type throws ClassCastException at the cast.
 */
public final class SwitchRunnable implements Runnable{
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 1:

                View button=(View) target;
                button.setEnabled(true);
                break;
            case 0:
                Activity activity=(Activity) target;
                InitialScreenActivity screen = (InitialScreenActivity) activity;
                int screenDefault = InitialScreenActivity.DEFAULT_VALUE;
                screen.finish();
                break;
        }
    }
}
