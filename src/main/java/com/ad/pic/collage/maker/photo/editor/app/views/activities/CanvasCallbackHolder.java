/*
 * Keeps a reference to the editor canvas for the image task callback; it declares no methods of
 * its own.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import app.collage.Selector;

public final class CanvasCallbackHolder implements Selector.ImageTaskCallback {

    public final PhotoEditorActivity.EditorCanvasView canvas;
    public CanvasCallbackHolder(PhotoEditorActivity.EditorCanvasView canvas) {

        this.canvas = canvas;
    }
}
