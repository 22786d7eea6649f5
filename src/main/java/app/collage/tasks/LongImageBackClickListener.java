/*
 * Forwards a click to the LongImageActivity's onBackPressed, so the click runs the activity's own
 * back handling; the clicked view is ignored.
 */
package app.collage.tasks;

import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;

public final class LongImageBackClickListener implements View.OnClickListener {
    public final LongImageActivity activity;

    public LongImageBackClickListener(LongImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LongImageActivity activity = this.activity;
        int i = LongImageActivity.DEFAULT_VALUE;
        activity.onBackPressed();
    }
}
