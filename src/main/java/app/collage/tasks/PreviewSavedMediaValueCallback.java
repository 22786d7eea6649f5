/*
 * Result callback that copies each Boolean it receives into the preview activity's isAdLoaded
 * flag; reset is empty.
 */
package app.collage.tasks;

import app.listeners.ResultCallback;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewSavedMediaValueCallback implements ResultCallback {
    public final PreviewSavedMediaActivity activity;

    public PreviewSavedMediaValueCallback(PreviewSavedMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean bool) {
        PreviewSavedMediaActivity activity = this.activity;
        // A null result throws NullPointerException and leaves isAdLoaded as it was.
        Intrinsics.checkNotNull(bool);
        activity.isAdLoaded = bool;
    }

    @Override
    public final void reset() {
    }
}
