/*
 * Runs an interactive chest-warp tool over an editable copy of the photo. A ring overlay can be
 * dragged and resized by touch. When the seek bar is pressed, the square of bitmap under the ring
 * is snapshotted and a mesh of outward offsets is built, and each progress change redraws that
 * square, warped through drawBitmapMesh, into the displayed bitmap. commitStep closes a pending
 * warp and saves a numbered snapshot file through EditHistory, and the undo and redo buttons load
 * those files back, with onStepChanged painting the result. The constructor only finds views and
 * posts BodyEditorInitializer, which fills the layout fields a second later.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.pic.collage.maker.photo.editor.app.R;

import app.editor.support.BodyBitmapSaveTask;
import app.editor.support.BodyTouchListener;
import text.StepNameBuilder;

public final class BodyWarpEditor implements JustCheckActivity.ActivityCallback, View.OnClickListener, EditHistory.StepListener, View.OnTouchListener, ScaleImage.ScaleMoveListener {
    /**
     * Display density rounded to whole pixels; resizing pulls the handle this many pixels inside
     * the ring's edge.
     */
    public final int density;
    public int ringSize;
    /**
     * Mutable copy that the image view shows and editCanvas draws into; the done button hands it
     * to the activity.
     */
    public Bitmap originalBitmap;
    /**
     * Input bitmap, never drawn into here; undoing back to step 0 repaints it.
     */
    public Bitmap sourceBitmap;
    /**
     * Snapshot of the region under the ring, taken when the seek bar is first touched; every warp
     * frame is rendered from it, so frames never compound.
     */
    public Bitmap workBitmap;
    public ImageView circleImage;
    public ImageView resizeHandle;
    public Canvas editCanvas;
    public boolean modified = false;
    /**
     * Top-left of that region in bitmap pixels; it can be negative when the ring reaches past the
     * image's left or top edge.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Mesh cells per side, at most 10; meshPointCount is the length of the x,y array for its
     * (gridSize + 1)^2 vertices.
     */
    public int gridSize;
    public int meshPointCount;
    public float cellSize;
    /**
     * Per-vertex displacement at full strength; warpTargets holds the vertex positions for the
     * current progress.
     */
    public float[] warpOffsets;
    public float[] warpTargets;
    public float[] matrixValues = new float[9];
    public float touchDownX;
    public float touchDownY;
    /**
     * Not an angle: the projection value recorded on touch-down at the handle, against which move
     * events measure growth.
     */
    public float startAngle;
    /**
     * Screen position of the resize handle at touch-down, the reference point of the resize
     * gesture.
     */
    public float centerX;
    public float centerY;
    /**
     * Ring side at touch-down; resizing adds twice the drag amount to it.
     */
    public int startSize;
    public int minSize;
    public int maxSize;
    /**
     * Measured image-view size; drags and resizes keep the ring inside 0..viewWidth and
     * 0..viewHeight.
     */
    public float viewWidth;
    public float viewHeight;
    public JustCheckActivity activity;
    public ConstraintLayout.LayoutParams circleLayoutParams;
    public ConstraintLayout bottomUtils;
    public ConstraintLayout pageLayout;
    public ConstraintLayout editorLayout;
    public ImageView cancelButton;
    public ImageView doneButton;
    public ScaleImage scaleImage;
    public LinearLayout seekbarContainer;
    public StartPointSeekBar seekBar;
    public WarpSeekListener seekListener = new WarpSeekListener();

    /**
     * currentStep is the history step painted on the bitmap, maxStep the highest saved step file,
     * and lastStep the step undo or redo last asked for; step 0 is sourceBitmap and has no file.
     */
    public int currentStep;
    public int maxStep;
    public int lastStep;

    public BodyWarpEditor(Bitmap bitmap, JustCheckActivity activity, ScaleImage scaleImage) {
        this.density = Math.round(Resources.getSystem().getDisplayMetrics().density);
        this.sourceBitmap = bitmap;
        this.activity = activity;
        this.scaleImage = scaleImage;
        this.bottomUtils = activity.findViewById(R.id.mBottomUtils);
        this.cancelButton = this.activity.findViewById(R.id.mCancelButton);
        this.doneButton = this.activity.findViewById(R.id.mDoneButton);
        this.pageLayout = this.activity.findViewById(R.id.page);
        this.seekbarContainer = this.activity.findViewById(R.id.seekbarWithTwoIcon);
        this.seekBar = this.activity.findViewById(R.id.SWTI_seekbar);
        ((ImageView) this.activity.findViewById(R.id.SWTI_1)).setImageResource(R.drawable.ic_chest);
        ((ImageView) this.activity.findViewById(R.id.SWTI_2)).setImageResource(R.drawable.ic_chest);
        // Editing works on this mutable ARGB_8888 copy, so the input bitmap stays as loaded.
        this.originalBitmap = this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        this.activity.compareButton.setOnTouchListener(new BodyTouchListener(this));

        // The rest of setup reads measured view sizes, so it runs a second later on this thread's
        // looper rather than here.
        new Handler().postDelayed(new BodyEditorInitializer(this), 1000L);
    }

    @Override
    public final void onStepChanged(Bitmap bitmap, int fromStep, int toStep) {
        // A null bitmap leaves the painted image alone and points lastStep back at the step it
        // came from.
        if (bitmap == null) {
            this.lastStep = fromStep;
        } else {
            // Paints only a move that goes past currentStep in the requested direction, e.g. redo
            // from 2 to 3 while currentStep is 2; a result that does not pass currentStep is
            // dropped.
            if (toStep > fromStep && this.currentStep < toStep || toStep < fromStep && toStep < this.currentStep) {
                this.editCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                this.currentStep = toStep;
                this.lastStep = toStep;
                this.scaleImage.invalidate();
            }

            // The loaded bitmap is recycled whether or not it was painted; painting has already
            // copied its pixels into originalBitmap.
            bitmap.recycle();
        }

    }

    @Override
    public final void closeEditor() {
        // Tears down the overlay, hides the seek bar and returns the activity to its tools; the
        // cancel button repeats these same steps.
        this.editorLayout.removeAllViews();
        this.pageLayout.removeView(this.editorLayout);
        this.circleLayoutParams.reset();

        if (this.workBitmap != null && !this.workBitmap.isRecycled()) {
            this.workBitmap.recycle();
        }

        this.seekbarContainer.setVisibility(View.GONE);
        this.activity.toolsLayout.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.saveCloseContainer).setVisibility(View.GONE);
        this.activity.onToolClosed();
    }

    /**
     * Ends a pending warp; each touch-down on the ring, each undo or redo and the end of each zoom
     * gesture call it first.
     */
    public final void commitStep() {
        if (this.modified) {
            // modified is cleared before the progress reset, so any progress callback triggered by
            // that reset draws nothing.
            this.modified = false;
            this.workBitmap.recycle();
            // Progress 0 leaves the region as it was copied, so no step is recorded.
            if (this.seekBar.getProgress() != 0.0D) {
                seekBar.setProgress(0.0D);

                String fileName;
                // Newer steps are discarded: with currentStep 2 and maxStep 4, tool_3.png and
                // tool_4.png are deleted, step 3 is saved and maxStep becomes 3.
                for (int step = ++this.currentStep; step <= this.maxStep; ++step) {
                    this.activity.deleteFile("tool_" + step + ".png");
                }

                this.lastStep = this.maxStep = this.currentStep;
                // The save runs on the EditHistory.STEPS executor, so it gets its own copy that
                // later warps into originalBitmap cannot change.
                Bitmap stepBitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                fileName = StepNameBuilder.build(new StringBuilder("tool_"), currentStep, ".png");
                Handler handler = new Handler();
                EditHistory.STEPS.execute(new BodyBitmapSaveTask(this, fileName, stepBitmap, handler));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.mCancelButton) {
            this.editorLayout.removeAllViews();
            this.pageLayout.removeView(this.editorLayout);
            this.circleLayoutParams.reset();

            if (this.workBitmap != null && !this.workBitmap.isRecycled()) {
                this.workBitmap.recycle();
            }

            this.seekbarContainer.setVisibility(View.GONE);
            this.activity.toolsLayout.setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.saveCloseContainer).setVisibility(View.GONE);
            this.activity.onToolClosed();
        } else if (viewId == R.id.mDoneButton) {
            // Done passes the edited bitmap to the activity without recording a step; only the
            // pending snapshot is released.
            if (this.modified) {
                this.workBitmap.recycle();
            }

            this.activity.onToolDone(originalBitmap);
        } else if (viewId == R.id.mRedoButton) {
            // Committing a non-zero warp sets lastStep to maxStep, so in that case nothing is
            // loaded.
            this.commitStep();
            // lastStep moves before the load; onStepChanged puts it back if no bitmap arrives.
            if (this.lastStep < this.maxStep) {
                ++this.lastStep;
                String fileName = StepNameBuilder.build(new StringBuilder("tool_"), lastStep, ".png");
                EditHistory.loadStep(this.lastStep - 1, this.lastStep, this.activity, this, fileName);
            }
        } else if (viewId == R.id.mUndoButton) {
            this.commitStep();
            // Step 1 has no earlier file to load, so undoing it repaints sourceBitmap directly and
            // resets both counters to 0; at step 0 undo does nothing.
            if (this.lastStep >= 1) {
                if (this.lastStep > 1) {
                    --this.lastStep;
                    String fileName = StepNameBuilder.build(new StringBuilder("tool_"), lastStep, ".png");
                    EditHistory.loadStep(this.lastStep + 1, this.lastStep, this.activity, this, fileName);
                } else {
                    this.lastStep = 0;
                    this.currentStep = 0;
                    this.editCanvas.drawBitmap(this.sourceBitmap, 0.0F, 0.0F, null);
                    this.scaleImage.invalidate();
                }
            }
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent event) {
        int viewId = view.getId();
        int action;
        float translation;
        if (viewId == R.id.mResizeImage) {
            action = event.getAction();
            // Action 0 is ACTION_DOWN, 1 UP, 2 MOVE and 3 CANCEL; while a finger is down the
            // bottom controls are hidden and the seek bar is disabled.
            if (action == 0) {
                this.bottomUtils.setVisibility(View.GONE);
                this.seekBar.setEnabled(false);
                // A pending warp is committed before the ring can change, since its region was
                // taken from the current ring.
                this.commitStep();
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Position of the resize handle, which sits on the ring at 135 degrees
                translation = (float) this.editorLayout.getTranslationX();
                this.centerX = translation + 0.8535534F * (float) this.ringSize;
                translation = (float) this.editorLayout.getTranslationY();
                this.centerY = translation + 0.8535534F * (float) this.ringSize;
                float angle = (float) Math.toDegrees(Math.atan2(this.centerY - rawY, rawX - this.centerX));
                double startY = rawY;
                double distance = Math.pow(rawX - this.centerX, 2.0D);
                distance = (float) Math.sqrt(Math.pow(rawY - this.centerY, 2.0D) + distance);
                // With dx = rawX - centerX and dy = centerY - rawY, sin(angle - 135°) times
                // distance equals -(dx + dy) / √2, so the stored value is rawY + (dx + dy) / √2
                // and grows as the finger moves right or down.
                this.startAngle = (float) (startY - Math.sin(Math.toRadians(angle - 135.0F)) * distance);
                this.startSize = this.ringSize;
            } else if (action == 1 || action == 3) {
                this.bottomUtils.setVisibility(View.VISIBLE);
                this.seekBar.setEnabled(true);
            } else if (action == 2) {
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                float angle = (float) Math.toDegrees(Math.atan2(this.centerY - rawY, rawX - this.centerX));
                double squaredX = Math.pow(rawX - this.centerX, 2.0D);
                double distance = (float) Math.sqrt(Math.pow(rawY - this.centerY, 2.0D) + squaredX);
                // delta is the change in that value since touch-down; the ring side changes by
                // twice it.
                float delta = (float) (rawY - Math.sin(Math.toRadians(angle - 135.0F)) * distance) - this.startAngle;
                int previousSize = this.ringSize;
                // Shrinking keeps the ring's centre fixed by shifting it half the lost size:
                // startSize 200 and delta -30 give 140, not below minSize, and the translation
                // grows by 30.
                if (delta < 0.0F) {
                    this.ringSize = Math.max((int) (2.0F * delta + (float) this.startSize), this.minSize);
                    View layout = this.editorLayout;
                    layout.setTranslationX(layout.getTranslationX() + (float) ((previousSize - this.ringSize) / 2));
                    layout = this.editorLayout;
                    layout.setTranslationY(layout.getTranslationY() + (float) ((previousSize - this.ringSize) / 2));
                } else {
                    // Growing is capped at maxSize; the layout shifts up-left by half the gain but
                    // is clamped so the whole ring stays in the view, e.g. translation 10 growing
                    // 100 to 140 gives max(10 - 20, 0) = 0.
                    this.ringSize = Math.min((int) (2.0F * delta + (float) this.startSize), this.maxSize);
                    float shift = (float) ((this.ringSize - previousSize) / 2);
                    float position = Math.max(this.editorLayout.getTranslationX() - shift, 0.0F);
                    this.editorLayout.setTranslationX((float) this.ringSize + position > this.viewWidth ? this.viewWidth - (float) this.ringSize : position);
                    position = Math.max(this.editorLayout.getTranslationY() - shift, 0.0F);
                    this.editorLayout.setTranslationY((float) this.ringSize + position > this.viewHeight ? this.viewHeight - (float) this.ringSize : position);
                }

                this.circleImage.getLayoutParams().width = this.ringSize;
                this.circleImage.getLayoutParams().height = this.ringSize;
                // circleLayoutParams holds the handle's parameters, so this keeps the handle on
                // the ring, density pixels inside its edge.
                this.circleLayoutParams.circleRadius = this.ringSize / 2 - this.density;
                this.circleImage.requestLayout();
            }
        } else {
            action = event.getAction();
            if (action == 0) {
                this.bottomUtils.setVisibility(View.GONE);
                this.seekBar.setEnabled(false);
                this.commitStep();
                // Stores the finger's offset from the overlay's corner so the ring follows the
                // finger without jumping.
                this.touchDownX = (float) event.getRawX() - (float) this.editorLayout.getTranslationX();
                this.touchDownY = (float) event.getRawY() - (float) this.editorLayout.getTranslationY();
            } else if (action == 1 || action == 3) {
                this.bottomUtils.setVisibility(View.VISIBLE);
                this.seekBar.setEnabled(true);
            } else if (action == 2) {
                // Each axis moves only if the whole ring stays inside the view; otherwise that
                // axis keeps its last position while the other axis can still move.
                if ((float) event.getRawX() - this.touchDownX >= 0.0F && (float) event.getRawX() - this.touchDownX + (float) this.ringSize <= this.viewWidth) {
                    translation = (float) event.getRawX() - this.touchDownX;
                    this.editorLayout.setTranslationX(translation);
                }

                if ((float) event.getRawY() - this.touchDownY >= 0.0F && (float) event.getRawY() - this.touchDownY + (float) this.ringSize <= this.viewHeight) {
                    translation = (float) event.getRawY() - this.touchDownY;
                    this.editorLayout.setTranslationY(translation);
                }
            }
        }

        // Every event is consumed, so the MOVE and UP events of the gesture keep coming to this
        // listener.
        return true;
    }

    @Override
    public final void onScaleEnd() {
        // After a zoom or pan, committing here makes the next seek-bar touch map the ring to
        // bitmap pixels through the new image matrix.
        this.commitStep();
    }

    final class WarpSeekListener implements StartPointSeekBar.SeekBarListener {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final void onStopTrackingTouch() {
            // The ring can be dragged and resized only while the seek bar is untouched. Until a warp
            // area exists, progress is forced back to 0.
            resizeHandle.setOnTouchListener(BodyWarpEditor.this);
            editorLayout.setOnTouchListener(BodyWarpEditor.this);
            if (!modified) {
                seekBar.setProgress(0.0D);
            }

        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final void onStartTrackingTouch() {
            // While the bar is tracked, the ring cannot be moved or resized, so the region
            // snapshot keeps matching it.
            resizeHandle.setOnTouchListener(null);
            editorLayout.setOnTouchListener(null);
            // On a touch with no pending warp, the square under the ring is copied out of
            // originalBitmap into workBitmap and its mesh offsets are built. Later frames warp
            // from this copy.
            if (!modified) {
                scaleImage.getImageMatrix().getValues(matrixValues);
                // Maps the ring's screen corner to bitmap pixels through the image matrix, where
                // values 2 and 5 are translation and 0 and 4 scale: translation 300, matrix offset
                // 60, no padding and scale 0.5 give (300 - 60) / 0.5 = 480.
                float position = (editorLayout.getTranslationX() - matrixValues[2] - (float) scaleImage.getPaddingLeft()) / matrixValues[0];
                offsetX = (int) position;
                position = (editorLayout.getTranslationY() - matrixValues[5] - (float) scaleImage.getPaddingTop()) / matrixValues[4];
                offsetY = (int) position;
                int right = (int) ((editorLayout.getTranslationX() + (float) ringSize - matrixValues[2] - (float) scaleImage.getPaddingLeft()) / matrixValues[0]);
                int bottom = (int) ((editorLayout.getTranslationY() + (float) ringSize - matrixValues[5] - (float) scaleImage.getPaddingTop()) / matrixValues[4]);
                // The snapshot is made only when the ring overlaps the bitmap; otherwise modified
                // stays false and onStopTrackingTouch sets the bar back to 0.
                if (right >= 1 && bottom >= 1 && offsetX < sourceBitmap.getWidth() && offsetY < sourceBitmap.getHeight()) {
                    modified = true;
                    // The region may reach past the bitmap; parts outside stay transparent in
                    // workBitmap because originalBitmap is drawn shifted by -offsetX and -offsetY.
                    workBitmap = Bitmap.createBitmap(right - offsetX, bottom - offsetY, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(workBitmap);
                    float left = -offsetX;
                    float top = -offsetY;
                    canvas.drawBitmap(originalBitmap, left, top, null);
                    // About one cell per 5 pixels, at most 10: a 400 px region gives 10 cells of
                    // 40 px and 242 floats, while a 30 px region gives 6 cells.
                    gridSize = Math.min((int) ((right - offsetX) / 5.0F), 10);
                    meshPointCount = (gridSize + 1) * (gridSize + 1) * 2;
                    warpOffsets = new float[meshPointCount];
                    warpTargets = new float[meshPointCount];
                    cellSize = (float) workBitmap.getWidth() / (float) gridSize;
                    // Radius and centre both come from the width, so the circle is the one
                    // inscribed in the square ring; rows also use cellSize, so the mesh spans
                    // width by width.
                    float radius = (float) workBitmap.getWidth() / 2.0F;
                    float center = (float) workBitmap.getWidth() / 2.0F;

                    // Mesh points inside the circle are pushed outwards, strongest near the centre
                    for (int index = 0; index < meshPointCount; index += 2) {
                        // Vertices run row by row: column is index/2 modulo gridSize + 1, and row
                        // is the quotient.
                        float column = (float) (index / 2 % (gridSize + 1));
                        float dx = (float) ((double) cellSize * (column - 0.0F));
                        float row = (float) (index / 2 / (gridSize + 1));
                        float dy = (float) ((double) cellSize * (row - 0.0F));
                        dx -= center;
                        dy -= center;
                        float distance = (float) Math.sqrt(Math.pow(dx, 2.0D) + Math.pow(dy, 2.0D));
                        // With width 400, the vertex at (240, 200) is 40 from the centre, strength
                        // (200 - 40) / 200 = 0.8, offset (32, 0); border vertices lie at least
                        // radius away, so the mesh outline stays fixed.
                        if (distance < radius) {
                            float strength = (radius - distance) / radius;
                            warpOffsets[index] = dx * strength;
                            warpOffsets[index + 1] = dy * strength;
                        } else {
                            warpOffsets[index] = 0.0F;
                            warpOffsets[index + 1] = 0.0F;
                        }
                    }
                }

            }
        }

        @Override
        public final void onProgressChanged(long progress) {
            if (modified) {
                for (int index = 0; index < meshPointCount; index += 2) {
                    float baseX = (float) (index / 2 % (gridSize + 1)) * cellSize;
                    float baseY = (float) (index / 2 / (gridSize + 1)) * cellSize;
                    // Negative progress reverses the same offsets and pulls points inward; e.g. an
                    // offset of 32 at progress 50 moves a vertex about 21.3 px outward.
                    float factor = (float) progress / 75.0F;
                    warpTargets[index] = baseX + warpOffsets[index] * factor;
                    warpTargets[index + 1] = baseY + warpOffsets[index + 1] * factor;
                }

                // Each frame is rendered from the unchanged workBitmap, so the same progress
                // always gives the same result, however the bar was moved before.
                Bitmap frame = Bitmap.createBitmap(workBitmap.getWidth(), workBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                if (!frame.isMutable()) {
                    frame.recycle();
                    frame = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                Canvas canvas = new Canvas(frame);
                // drawBitmapMesh reads (gridSize + 1)^2 x,y pairs, which is exactly meshPointCount
                // floats.
                canvas.drawBitmapMesh(workBitmap, gridSize, gridSize, warpTargets, 0, null, 0, null);
                // The frame is drawn back over the region at the ring's position in bitmap pixels,
                // so the warp shows in the displayed bitmap.
                editCanvas.drawBitmap(frame, offsetX, offsetY, null);
                frame.recycle();
                scaleImage.invalidate();
            }
        }
    }
}
