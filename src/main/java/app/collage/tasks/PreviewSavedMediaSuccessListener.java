/*
 * Value callback that starts saveImage on the preview activity when it receives true and does
 * nothing on false.
 */
package app.collage.tasks;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

import app.listeners.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewSavedMediaSuccessListener implements ValueCallback {
    public final PreviewSavedMediaActivity activity;

    public PreviewSavedMediaSuccessListener(PreviewSavedMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean bool) {
        // A null value throws NullPointerException here rather than being treated as false.
        Intrinsics.checkNotNull(bool);
        if (bool) {
            PreviewSavedMediaActivity activity = this.activity;
            int i = PreviewSavedMediaActivity.DEFAULT_VALUE;
            activity.saveImage();
        }
    }
}
