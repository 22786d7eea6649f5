/*
 * Runs one of two small UI actions chosen by kind: 0 shows a restart-the-app toast on a
 * LongImageActivity, and any other value re-enables a View.
 */
package app.collage.tasks;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;

public final class KeyCallbackRunnable implements Runnable {
    public final int kind;
    public final KeyEvent.Callback target;

    public KeyCallbackRunnable(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                KeyEvent.Callback callback=this.target;
                // Kind 0 requires the target to be a LongImageActivity; any other type throws
                // ClassCastException here.
                LongImageActivity activity = (LongImageActivity)callback;
                int i = LongImageActivity.DEFAULT_VALUE;

                Toast.makeText(activity, "Something went wrong please restart the app!", Toast.LENGTH_SHORT).show();
                break;
            default:
                // For every kind other than 0 the target must be a View, or this cast throws.
                View view = (View) this.target;
                view.setEnabled(true);
                return;
        }
    }
}
