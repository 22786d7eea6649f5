/*
 * Steps one frame of a canvas animation and reschedules itself on the canvas until the frame count
 * reaches the total. Each run adds one frame or more, based on real elapsed time, so a late run
 * catches up. It then moves the current matrix by an offset that rises and falls over the
 * animation. At the end it restores the base matrix and redraws only the active layer's first item
 * bounds.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import android.graphics.Matrix;

import app.collage.CollageLayer;

public final class AnimationFrameRunner implements Runnable {

    public final PhotoEditorActivity.EditorCanvasView canvas;
    public AnimationFrameRunner(PhotoEditorActivity.EditorCanvasView canvas) {

        this.canvas = canvas;
    }
    @Override
    public final void run() {
        long nanoTime = System.nanoTime();
        // Frames to advance are whole elapsed milliseconds divided by the frame interval, with a
        // minimum of one; for example, 50 ms elapsed with a 16 ms interval advances 3 frames.
        int max = Math.max((int) ((nanoTime - this.canvas.lastFrameNanos) / 1000000.0f) / this.canvas.frameIntervalMs, 1);
        // The first frame always advances by exactly one, because the last frame time is not yet
        // meaningful.
        if (this.canvas.frameCount == 0) {
            PhotoEditorActivity photoEditorActivity = this.canvas.activity;
            photoEditorActivity.canvasView.frameCount++;
        } else {
            PhotoEditorActivity photoEditorActivity = this.canvas.activity;
            photoEditorActivity.canvasView.frameCount += max;
        }
        Matrix currentMatrix = this.canvas.currentMatrix;
        // The offset climbs with the frame count up to midFrame and then falls as totalFrames
        // minus frameCount, doubled; with 20 total frames, midFrame 10 and frame 14, it adds 12 to
        // startOffset.
        this.canvas.applyOffset(this.canvas.startOffset + Math.round((this.canvas.frameCount >= this.canvas.midFrame ? this.canvas.totalFrames - this.canvas.frameCount : this.canvas.frameCount) * 2), currentMatrix);
        boolean hasNextFrame = this.canvas.frameCount < this.canvas.totalFrames;
        if (hasNextFrame) {
            this.canvas.postDelayed(this, this.canvas.frameDelay);
        } else {
            // Once the last frame has passed, the base matrix is restored so the animation leaves
            // no offset behind.
            this.canvas.currentMatrix.set(this.canvas.baseMatrix);
        }
        ((CollageLayer) this.canvas.layers.get(this.canvas.activeLayerIndex)).items[0].bounds.roundOut(this.canvas.dirtyRect);
        this.canvas.invalidate(this.canvas.dirtyRect);
        // The timestamp is taken after invalidation, so the next run measures its elapsed time
        // from the end of this frame.
        this.canvas.lastFrameNanos = System.nanoTime();
    }
}
