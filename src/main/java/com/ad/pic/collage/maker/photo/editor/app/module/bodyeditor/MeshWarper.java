/*
 * Lets the user warp a bitmap by dragging on it. A background thread lays a regular grid of mesh
 * points over the source bitmap, then the UI thread sets this object up as the touch, click and
 * seek-bar handler. Each finished drag pushes the points within the brush radius of the drag start
 * toward the drag direction, stores their offsets as a WarpStep, and redraws the source through
 * the mesh into a working copy shown in the view. Undo and redo move historyIndex through the step
 * list, subtracting or re-adding the stored offsets. overlayBitmap holds a snapshot that erases
 * the preview marks, and when it is recycled no preview is pending.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.pic.collage.maker.photo.editor.app.R;

import app.editor.support.ToggleTouchListener;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class MeshWarper implements JustCheckActivity.ActivityCallback, View.OnClickListener, ScaleImage.TouchHandler {
    public ConstraintLayout bottomUtils;

    public Canvas canvas;
    public ImageView cancelButton;
    /**
     * Grid cell size in bitmap pixels, set so that the columns span the full width and the rows
     * span the full height.
     */
    public float cellHeight;
    public float cellWidth;
    public int cols;
    public Paint dashPaint;
    public ImageView doneButton;
    /**
     * Set from the stroke-start touch until release; the release only warps while it is set, and
     * the seek bar listener keeps the snapshot alive while it is set.
     */
    public boolean dragging;
    /**
     * Index in history of the last applied step; -1 means none is applied, and any entries after
     * it can be redone.
     */
    public int historyIndex;
    public ArrayList<WarpStep> history;
    /**
     * Half of the longer bitmap side; the drag length is divided by it to get the warp strength.
     */
    public int normScale;
    /**
     * Snapshot of workBitmap taken before preview circles and lines are drawn; drawing it back
     * erases them.
     */
    public Bitmap overlayBitmap;
    public Paint circlePaint;
    /**
     * Brush radius in bitmap pixels; mesh points closer than this to the stroke start are moved.
     */
    public int radius;
    public StartPointSeekBar refineSeekBar;
    public int rows;
    public JustCheckActivity activity;
    public ScaleImage canvasView;
    /**
     * Holds x, y pairs for the (cols + 1) * (rows + 1) grid points in bitmap coordinates, as
     * passed to drawBitmapMesh.
     */
    public float[] mesh;
    /**
     * Unwarped image used as the texture on every mesh redraw, so each redraw samples the original
     * pixels rather than an already warped image.
     */
    public Bitmap sourceBitmap;
    public float touchX;
    public float touchY;
    /**
     * Mutable copy that canvas draws into and the view shows; it is handed to the activity on
     * Done.
     */
    public Bitmap workBitmap;

    // One warp stroke: the affected grid cells and the offsets added to each mesh point
    public final class WarpStep {
        /**
         * Indexed [row - minRow][col - minCol][0 for x, 1 for y]; points outside the brush keep 0,
         * so applying their entries changes nothing.
         */
        public float[][][] deltas;
        public int maxCol;
        public int maxRow;
        public int minCol;
        public int minRow;

        public WarpStep(int minCol, int minRow, int maxCol, int maxRow, float[][][] deltas) {
            this.deltas = deltas;
            this.minCol = minCol;
            this.maxCol = maxCol;
            this.maxRow = maxRow;
            this.minRow = minRow;
        }
    }

    public MeshWarper(Bitmap bitmap, JustCheckActivity activity, ScaleImage image) {
        historyIndex = -1;
        history = new ArrayList<>();
        sourceBitmap = bitmap;
        this.activity = activity;
        canvasView = image;
        activity.progressView.setVisibility(View.VISIBLE);
        // The Handler binds to the looper of the constructing thread, so the posted setup runs
        // there and can touch views; progressView stays visible until then.
        final Handler handler = new Handler();
        // Build the mesh grid off the UI thread, then set up the views on it
        (new Thread(new Runnable() {
            @Override
            public final void run() {
                // The longer side gets 100 cells and the other side as many whole cells of about
                // that size as fit: a 2000 x 1500 bitmap gives cols 100, cellWidth 20, rows
                // (int)(1500 / 20) = 75 and cellHeight 20.
                if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
                    cols = 100;
                    cellWidth = (float)sourceBitmap.getWidth() / cols;
                    rows = (int)((float)sourceBitmap.getHeight() / cellWidth);
                    cellHeight = (float)sourceBitmap.getHeight() / rows;
                } else {
                    rows = 100;
                    cellHeight = (float)sourceBitmap.getHeight() / rows;
                    cols = (int)((float)sourceBitmap.getWidth() / cellHeight);
                    cellWidth = (float)sourceBitmap.getWidth() / cols;
                }

                // A starting brush of 6 cell widths (120 px in the example) matches the seek bar's
                // start value of 50; normScale there is 1000.
                radius = (int)(cellWidth * 6.0F);
                normScale = Math.max(sourceBitmap.getHeight(), sourceBitmap.getWidth()) / 2;
                int index = 0;
                // One x and one y per grid point: 101 * 2 * 76 = 15352 floats in the example.
                int size = (cols + 1) * 2 * (rows + 1);
                mesh = new float[size];

                while(true) {
                    // The UI setup is posted only after every point is filled, so the handlers
                    // never see a partly built mesh.
                    if (index >= size) {
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                activity.progressView.setVisibility(View.GONE);
                                activity.busy = false;
                                bottomUtils = activity.findViewById(R.id.mBottomUtils);
                                cancelButton = activity.findViewById(R.id.mCancelButton);
                                doneButton = activity.findViewById(R.id.mDoneButton);
                                refineSeekBar = activity.findViewById(R.id.menuRefine);
                                circlePaint = new Paint();
                                circlePaint.setStrokeWidth(5.0F);
                                circlePaint.setStyle(Paint.Style.STROKE);
                                circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                                circlePaint.setColor(activity.getResources().getColor(R.color.press_color));
                                dashPaint = new Paint();
                                dashPaint.setStrokeWidth(5.0F);
                                dashPaint.setStyle(Paint.Style.STROKE);
                                dashPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                                dashPaint.setColor(activity.getResources().getColor(R.color.press_color));
                                dashPaint.setPathEffect(new DashPathEffect(new float[]{15.0F, 10.0F}, 0.0F));
                                workBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                // A recycled 1x1 placeholder marks that no snapshot is pending, so
                                // the isRecycled checks in the touch and seek-bar code work before
                                // the first stroke.
                                overlayBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                overlayBitmap.recycle();
                                canvas = new Canvas(workBitmap);
                                TextView title = activity.findViewById(R.id.txttitle);
                                title.setText(activity.getResources().getString(R.string.refine));
                                canvasView.setOnTouchInterface(MeshWarper.this);
                                activity.redoButton.setOnClickListener(MeshWarper.this);
                                activity.undoButton.setOnClickListener(MeshWarper.this);
                                cancelButton.setOnClickListener(MeshWarper.this);
                                doneButton.setOnClickListener(MeshWarper.this);
                                activity.compareButton.setOnTouchListener(new ToggleTouchListener(MeshWarper.this));
                                // The brush size runs from 0 to 100, so the radius never drops below 3 cells.
                                refineSeekBar.minValue = 0.0;
                                refineSeekBar.maxValue = 100.0;
                                refineSeekBar.setProgress(50.0);
                                StartPointSeekBar seekBar = refineSeekBar;
                                MeshWarper warper = MeshWarper.this;
                                seekBar.setOnSeekBarChangeListener(new RefineSeekBarListener(warper));
                                refineSeekBar.setVisibility(View.VISIBLE);
                                canvasView.setImageBitmap(workBitmap);
                                activity.scaleImage.setOnClickListener(null);
                                activity.toolsLayout.setVisibility(View.GONE);
                                activity.getClass();
                            }
                        });
                        return;
                    }

                    // Mesh points are stored as x, y pairs row by row
                    float x = (float)(index / 2 % (cols + 1)) * cellWidth;
                    float y = (float)(index / 2 / (cols + 1)) * cellHeight;
                    mesh[index] = x;
                    mesh[index + 1] = y;
                    index += 2;
                }
            }
        })).start();
    }

    @Override
    public final void closeEditor() {
        // Does the same as Cancel: it discards the recorded steps and leaves refine mode.
        history.clear();
        activity.exitRefine();
    }

    // Adds (sign = 1) or removes (sign = -1) the stored offsets of a step and redraws the mesh
    public final void applyWarp(int minCol, int minRow, int maxCol, int maxRow, float[][][] deltas, int sign) {
        // The loops cover the same inclusive column and row range the step was recorded over, so
        // the deltas indices line up.
        for(int row = minRow; row <= maxRow; ++row) {
            for(int col = minCol; col <= maxCol; ++col) {
                int index = ((cols + 1) * row + col) * 2;
                float factor = (float)sign;
                float[] points = mesh;
                float current = points[index];
                float delta = deltas[row - minRow][col - minCol][0];
                points[index] = current + delta * factor;
                // For y the names swap roles: delta holds the current coordinate and current holds
                // the stored offset.
                delta = points[index + 1];
                current = deltas[row - minRow][col - minCol][1];
                points[index + 1] = delta + factor * current;
            }
        }

        // Each redraw samples the unwarped sourceBitmap with the full current mesh.
        canvas.drawBitmapMesh(sourceBitmap, cols, rows, mesh, 0, (int[])null, 0, (Paint)null);
        canvasView.invalidate();
    }

    @Override
    public final void onTouch(int action, final float x, final float y) {
        // Action 0 starts a stroke, action 1 updates its preview while dragging, and action 2 ends
        // the stroke and applies the warp.
        switch(action) {
        case 0:
            dragging = true;
            touchX = x;
            touchY = y;
            // The snapshot is taken before the circle is drawn, so restoring it later erases the
            // preview marks.
            overlayBitmap = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
            canvas.drawCircle(x, y, (float)radius, circlePaint);
            canvasView.invalidate();
            bottomUtils.setVisibility(View.INVISIBLE);
            break;
        case 1:
            if (dragging) {
                // Restoring the snapshot first clears the previous preview, so only the current
                // circles and line remain.
                canvas.drawBitmap(overlayBitmap, 0.0F, 0.0F, null);
                canvas.drawCircle(touchX, touchY, (float)radius, circlePaint);
                canvas.drawCircle(x, y, (float)radius, circlePaint);
                canvas.drawLine(touchX, touchY, x, y, dashPaint);
                canvasView.invalidate();
            }
            break;
        case 2:
            bottomUtils.setVisibility(View.VISIBLE);
            // The seek bar listener may already have recycled the snapshot, so it is restored and
            // freed only while it is still live.
            if (!overlayBitmap.isRecycled()) {
                canvas.drawBitmap(overlayBitmap, 0.0F, 0.0F, (Paint)null);
                overlayBitmap.recycle();
            }

            // An x of -1 ends the stroke without warping.
            if (dragging && x != -1.0F) {
                double dyPow = Math.pow((double)(touchY - y), 2.0D);
                double dxPow = Math.pow((double)(touchX - x), 2.0D);
                // Strength is the drag length divided by normScale: a 200 px drag with normScale
                // 1000 gives 0.2, which is a full-weight shift of 0.2 cell.
                float strength = (float)Math.sqrt(dxPow + dyPow) / (float)normScale;
                // touchY - y flips screen y for atan2 and the minus sign on shiftY flips it back,
                // so points move in the drag direction: dragging 200 px straight down gives angle
                // -90 and shiftY = +4 with 20 px cells.
                float angle = (float)Math.toDegrees(Math.atan2(touchY - y, x - touchX));
                float shiftX = cellWidth * strength * (float)Math.cos(Math.toRadians((double)angle));
                float shiftY = -strength * cellHeight * (float)Math.sin(Math.toRadians((double)angle));
                // The affected range is the brush's bounding box in cells, clamped to the grid:
                // touchX 500, radius 120 and cellWidth 20 give columns 19 to 32.
                int minCol = Math.max((int)((touchX - (float)radius) / cellWidth), 0);
                int maxCol = Math.min((int)((touchX + (float)radius) / cellWidth) + 1, cols);
                int minRow = Math.max((int)((touchY - (float)radius) / cellHeight), 0);
                int maxRow = Math.min((int)((touchY + (float)radius) / cellHeight) + 1, rows);
                int colSpan = maxCol - minCol;
                // An empty range, as when the brush box lies wholly past the grid, ends the stroke
                // without a history entry.
                if (colSpan <= 0) {
                    dragging = false;
                    return;
                }

                int rowSpan = maxRow - minRow;
                if (rowSpan <= 0) {
                    dragging = false;
                    return;
                }

                ++historyIndex;

                // Drop any steps that could still be redone
                while(history.size() > historyIndex) {
                    ArrayList<WarpStep> steps = history;
                    steps.remove(steps.size() - 1);
                }

                // Spans count cells, so the inclusive point ranges need span + 1 entries in each
                // direction; entries stay 0 for points left in place.
                float[][][] deltas = (float[][][])Array.newInstance(Float.TYPE, new int[]{rowSpan + 1, colSpan + 1, 2});

                for(int row = minRow; row <= maxRow; ++row) {
                    for(int col = minCol; col <= maxCol; ++col) {
                        int index = ((cols + 1) * row + col) * 2;
                        float pointX = mesh[index];
                        float pointY = mesh[index + 1];
                        float distX = Math.abs(touchX - pointX);
                        float distY = Math.abs(touchY - pointY);
                        // Distance is measured to the point's current position, which earlier
                        // strokes may already have moved.
                        float distance = (float)Math.sqrt((double)(distY * distY + distX * distX));
                        if (distance < (float)radius) {
                            // Points nearer the touch start are moved further
                            float weight = ((float)radius - distance) / (float)radius;
                            if (col != 0 && col != cols) {
                                if (row != 0 && row != rows) {
                                    float offsetX = shiftX * weight;
                                    mesh[index] += offsetX;
                                    float offsetY = weight * shiftY;
                                    mesh[index + 1] += offsetY;
                                    deltas[row - minRow][col - minCol][0] = offsetX;
                                    deltas[row - minRow][col - minCol][1] = offsetY;
                                } else {
                                    // Top and bottom edge points only move horizontally
                                    float offsetX = weight * shiftX;
                                    mesh[index] += offsetX;
                                    deltas[row - minRow][col - minCol][0] = offsetX;
                                }
                            } else if (row != 0 && row != rows) {
                                // Left and right edge points only move vertically; corners stay
                                float offsetY = weight * shiftY;
                                mesh[index + 1] += offsetY;
                                deltas[row - minRow][col - minCol][1] = offsetY;
                            }
                        }
                    }
                }

                // The step is stored only after every offset is applied, so undo subtracts exactly
                // what was added.
                history.add(new WarpStep(minCol, minRow, maxCol, maxRow, deltas));
                canvas.drawBitmapMesh(sourceBitmap, cols, rows, mesh, 0, (int[])null, 0, (Paint)null);
                canvasView.invalidate();
            }

            dragging = false;
        }

    }

    @Override
    public final void onClick(View view) {
        // Cancel discards the steps and leaves refine mode; Done hands the current working copy to
        // the activity.
        int id = view.getId();
        if (id == R.id.mCancelButton) {
            history.clear();
            activity.exitRefine();
        } else if (id == R.id.mDoneButton) {
            activity.applyRefine(workBitmap);
        } else if (id != R.id.mRedoButton) {
            if (id == R.id.mUndoButton) {
                // Undo subtracts the step at historyIndex and moves the index back, keeping the
                // step in the list for redo; when nothing is applied (-1) it does nothing.
                int index = historyIndex;
                if (index <= -1) {
                    return;
                }

                activity.getClass();
                activity.getClass();
                WarpStep step = history.get(historyIndex);
                applyWarp(step.minCol, step.minRow, step.maxCol, step.maxRow, step.deltas, -1);
                --historyIndex;
            }
        } else {
            // Redo needs a step after historyIndex; it moves the index forward and re-adds that
            // step's offsets.
            if (historyIndex + 1 >= history.size()) {
                return;
            }

            int next = ++historyIndex;
            WarpStep step = (WarpStep)history.get(next);
            applyWarp(step.minCol, step.minRow, step.maxCol, step.maxRow, step.deltas, 1);
            activity.getClass();
            activity.getClass();
        }

    }
}
