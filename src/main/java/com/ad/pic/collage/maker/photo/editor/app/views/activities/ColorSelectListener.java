/*
 * Forwards a color chosen in the image choice list to the editor canvas, which applies it through
 * applyColor.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import app.creation.ImageChoiceAdapter;

public final class ColorSelectListener implements ImageChoiceAdapter.OnImageSelectedListener {
    public final PhotoEditorActivity activity;

    public ColorSelectListener(PhotoEditorActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onImageSelected(int color) {
        activity.canvasView.applyColor(color);
    }
}
