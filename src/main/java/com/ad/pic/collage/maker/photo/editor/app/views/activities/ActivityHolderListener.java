/*
 * Keeps a reference to the photo editor activity for the editor prompt callback; it declares no
 * methods of its own.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import app.callbacks2.AdCallbacks;

public final class ActivityHolderListener implements AdCallbacks.EditorPromptListener {

    public final PhotoEditorActivity activity;
    public ActivityHolderListener(PhotoEditorActivity activity) {

        this.activity = activity;
    }
}
