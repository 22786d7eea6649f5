/*
 * Copies each result it receives into the activity's isAdLoaded flag, which
 * LongImageSaveClickListener reads to choose between showing a loading state first or saving at
 * once.
 */
package app.collage.tasks;

import app.listeners.ResultCallback;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LongImageBoolListener implements ResultCallback {
    public final LongImageActivity activity;

    @Override
    public final void reset() {
    }

    public LongImageBoolListener(LongImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean bool) {
       LongImageActivity activity = this.activity;
       // A null result throws NullPointerException instead of clearing the flag.
       Intrinsics.checkNotNull(bool);
       activity.isAdLoaded = bool;
    }
}
