/*
 * Sets the editor canvas paint to a plain chosen color and asks the canvas to redraw.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import android.graphics.Paint;

import app.creation.ImageChoiceAdapter;

public final class PaintColorListener implements ImageChoiceAdapter.OnImageSelectedListener {

    public final PhotoEditorActivity activity;
    public PaintColorListener(PhotoEditorActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onImageSelected(int color) {

        PhotoEditorActivity.EditorCanvasView canvas = activity.canvasView;
        if (canvas.paint == null) {
            // The paint is created lazily, with anti-aliasing, on the first color pick.
            canvas.paint = new Paint(1);
        }
        // Any shader is cleared first, because a paint's shader takes precedence over its plain
        // color.
        canvas.paint.setShader(null);
        canvas.paint.setColor(color);
        // postInvalidate schedules the redraw from any thread.
        canvas.postInvalidate();
    }
}
