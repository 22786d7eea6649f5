/*
 * Accepts a nullable Boolean result for a LongImageActivity without changing any state; reset is
 * empty as well.
 */
package app.collage.tasks;

import app.listeners.ResultCallback;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;

public final class LongImageNullCheckCallback implements ResultCallback {
    public final LongImageActivity activity;

    @Override
    public final void reset() {
    }

    public LongImageNullCheckCallback(LongImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean bool) {
        LongImageActivity activity = this.activity;
        // Each branch checks for null before unboxing, so a null result passes through without
        // throwing.
        if (bool != null && bool) {
            bool.booleanValue();
        } else if (bool != null && bool) {
            bool.booleanValue();
        }
        activity.getClass();
    }
}
