/*
 * Keeps a brush-size preview on the warp canvas while the refine seek bar moves. Starting a drag
 * snapshots the working copy if none is pending and turns off warp touches. Each progress change
 * restores the snapshot and draws a circle of the new radius. Stopping restores the snapshot,
 * frees it unless a stroke is underway, and turns warp touches back on.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class RefineSeekBarListener implements StartPointSeekBar.SeekBarListener {
    public final MeshWarper owner;

    public RefineSeekBarListener(MeshWarper owner) {
        this.owner = owner;
    }

    @Override
    public final void onStopTrackingTouch() {
        owner.canvas.drawBitmap(owner.overlayBitmap, 0.0F, 0.0F, null);
        if (!owner.dragging) {
            owner.overlayBitmap.recycle();
            owner.bottomUtils.setVisibility(View.VISIBLE);
        }

        owner.canvasView.invalidate();
        owner.canvasView.setOnTouchInterface(owner);
    }

    @Override
    public final void onStartTrackingTouch() {
        if (owner.overlayBitmap.isRecycled()) {
            owner.overlayBitmap = owner.workBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        owner.canvasView.setOnTouchInterface(null);
    }

    @Override
    public final void onProgressChanged(long progress) {
        owner.canvas.drawBitmap(owner.overlayBitmap, 0.0F, 0.0F, null);
        // Progress 50 gives (1 + 1) * 3 = 6 cell widths, or 120 px with 20 px cells; progress 100
        // gives 9 cells.
        owner.radius = (int)((progress / 50.0F + 1.0F) * (owner.cellWidth * 3.0F));
        // Preview the new brush radius at the image centre
        Canvas canvas = owner.canvas;
        // The width is halved as an integer before the float cast, so a 2001 px width gives 1000.
        float centerX = (float)(owner.sourceBitmap.getWidth() / 2);
        float centerY = (float)(owner.sourceBitmap.getHeight() / 2);
        canvas.drawCircle(centerX, centerY, owner.radius, owner.circlePaint);
    }
}
