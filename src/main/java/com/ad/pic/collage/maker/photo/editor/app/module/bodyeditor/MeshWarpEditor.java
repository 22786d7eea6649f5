/*
 * Squeezes or widens the part of the image under a movable rectangle. While the seek bar is
 * dragged, the region's vertices are shifted sideways by a sine-shaped amount, redrawn with
 * drawBitmapMesh, and painted into workBitmap. Dragging starts a warp in onStartTrackingTouch and
 * each progress tick redraws it. The warp stays pending until saveStep commits it, which happens
 * on the next handle touch, zoom end, undo or redo. Each commit writes the unwarped crop to a
 * numbered PNG and keeps its mesh in history. Undo paints that crop back, and redo re-warps it,
 * through EditHistory.loadStep and onStepChanged. EditorLayoutSetup must run first, because it
 * creates the overlay, workBitmap and canvas.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.pic.collage.maker.photo.editor.app.R;

import java.util.ArrayList;

import app.editor.support.ImageBitmapSaveTask;

public final class MeshWarpEditor implements JustCheckActivity.ActivityCallback, View.OnClickListener, View.OnTouchListener, ScaleImage.ScaleMoveListener, EditHistory.StepListener {
    public JustCheckActivity activity;
    public Bitmap sourceBitmap, workBitmap, cropBitmap;
    public ScaleImage scaleImage;
    public ConstraintLayout pageLayout, bottomUtils, transformLayout;
    public ImageView topImage, leftImage, rightImage, bottomImage, centerImage, cancelButton, doneButton;
    public Canvas canvas;
    public float startTranslationX, startTranslationY, startWidth, startHeight, downRawX, downRawY;
    public int containerWidth, containerHeight, minHeight, minWidth;
    /**
     * maxStep is the newest saved step and appliedStep is the step whose state workBitmap shows.
     * currentStep is the step being moved to. currentStep differs from appliedStep only while an
     * undo or redo load is still in progress.
     */
    public int maxStep, currentStep, appliedStep;
    public StartPointSeekBar seekBar;
    public LinearLayout seekbarContainer;
    public int offsetX, offsetY, gridCols, gridRows, meshLength;
    /**
     * meshVerts holds the live vertex positions and meshDeltas the per-vertex x shift for a
     * progress of 50. Both are allocated per warp. matrixValues receives the image matrix's 9
     * values.
     */
    public float[] meshVerts, meshDeltas, matrixValues = new float[9];
    /**
     * Set only when onStartTrackingTouch builds a mesh, and cleared by saveStep.
     */
    public boolean warping;
    public long lastFrameTime;
    /**
     * Holds one SavedStep per committed step; the entry at index k describes step k+1.
     */
    public ArrayList history = new ArrayList();
    public StartPointSeekBar.SeekBarListener seekListener = new StartPointSeekBar.SeekBarListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final void onStopTrackingTouch() {
            // If the warp could not start, for example because the crop was under 50 px, the bar
            // snaps back to 0.
            if (!warping) seekBar.setProgress(0.0);

            //Adjusting transformLayout visibility according to status
            transformLayout.setVisibility(View.VISIBLE);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final void onStartTrackingTouch() {
            //Adjusting transformLayout visibility according to status
            transformLayout.setVisibility(View.INVISIBLE);

            // A second drag on a warp that is still pending continues it, so the shifts already
            // applied to meshVerts keep adding up.
            if (warping) return;

            // The next onProgressChanged measures its step from 0, so the total shift equals meshDeltas
            // * frameNumber / 50.
            lastFrameTime = 0;

            //Getting Matrix values
            scaleImage.getImageMatrix().getValues(matrixValues);

            //Getting relative position within the Bitmap
            float contentOffsetX = (transformLayout.getTranslationX() - matrixValues[Matrix.MTRANS_X]) / matrixValues[0];
            // Converts the overlay's view position into bitmap pixels. For example, translationX
            // 300, MTRANS_X 100 and scale 2 give offsetX 100.
            float contentOffsetY = (transformLayout.getTranslationY() - matrixValues[Matrix.MTRANS_Y]) / matrixValues[4];
            offsetX = Math.round(contentOffsetX);
            offsetY = Math.round(contentOffsetY);

            //Finally getting boundaries of the crop, according to zoom ratio
            int width = Math.round(transformLayout.getWidth() / matrixValues[0]);
            int height = Math.round(transformLayout.getHeight() / matrixValues[4]);
            float boundCenterX = width / 2f;
            float boundCenterY = height / 2f;

            //Warp centre on x and vertical offset of the waveform (Bitmap space)
            float centerX = boundCenterX;
            // With centerY at 0, the sine below starts at 0 on the crop's top row.
            float centerY = 0;

            /** Checking for boundaries of the crop as well...
             Ideally we wouldn't have to do this but that's
             what happens when we allow the actual view to
             be out of the working Bitmap. */
            if (offsetX < 0) {
                // Clips an overlay that hangs past the bitmap's left edge. For example, offsetX
                // −20 and width 200 become offset 0 and width 180, and centerX moves from 100 to
                // 80 so the warp centre stays on the same pixel.
                width += offsetX;
                centerX += offsetX;
                offsetX = 0;
            }
            if (offsetY < 0) {
                // Clipping the top adds the cut rows to centerY, so the sine stays aligned with
                // the overlay's unclipped top.
                centerY -= offsetY;
                height += offsetY;
                offsetY = 0;
            }
            width = Math.min(width, workBitmap.getWidth() - offsetX);
            height = Math.min(height, workBitmap.getHeight() - offsetY);

            // Crops narrower or shorter than 50 px are skipped; warping stays false, so progress
            // changes do nothing.
            if (width < 50 || height < 50) return;

            cropBitmap = Bitmap.createBitmap(workBitmap, offsetX, offsetY, width, height);

            //Fixed number of columns, rows depend on the crop height
            gridCols = 10;
            float shrinkSize = width / (float) gridCols;
            // One row per 10 px of height, capped at 30. Because height is at least 50, there are
            // at least 5 rows; a height of 120 gives 12.
            gridRows = Math.min(height / 10, 30);
            float waveformSize = height / (float) gridRows;

            /** Two floats (x and y) for each of the
             (gridCols + 1) * (gridRows + 1) mesh vertices. */
            meshLength = ((gridCols + 1) * 2) * (gridRows + 1);

            // For a 120-px-high crop: 11 columns of vertices × 2 floats × 13 rows = 286 floats.
            meshVerts = new float[meshLength];
            meshDeltas = new float[meshLength];

            float point, position;

            //Traversing horizontally and putting x and y of each block in original mesh array
            for (int i = 0; i < meshLength; i += 2) {
                // i/2 is the vertex index, so point is its column and position its row.
                point = (i / 2) % (gridCols + 1);
                position = (i / 2) / (gridCols + 1);

                //Placing vertices as they are supposed to be
                float x = point * shrinkSize;
                float y = position * waveformSize;
                meshVerts[i] = x;
                meshVerts[i + 1] = y;

                float waveform;

                //And now squeezing the bitmap to create side-fold
                if (point != 0 && point != gridCols) {
                    // The first and last columns keep a delta of 0, so the crop's side edges stay
                    // put. The sine is 0 at the top and bottom and 1 at mid-height. The shift
                    // grows with the distance from centerX. For a crop 200 wide, x = 180 at
                    // mid-height gives (180 − 100) × 20 × 1 / 100 = 16.
                    waveform = (float) Math.sin((y + centerY) * Math.PI / (boundCenterY * 2));
                    meshDeltas[i] = (x - centerX) * (shrinkSize * waveform) / boundCenterX;
                }
            }
            warping = true;
        }

        @Override
        public final void onProgressChanged(long frameNumber) {
            if (!warping) return;

            // Only the change since the previous tick is applied, so the total equals delta ×
            // frameNumber / 50. For example, 16 × 30 / 50 = 9.6 px at progress 30.
            long speed = frameNumber - lastFrameTime;
            lastFrameTime = frameNumber;

            float deltas;
            for (int j = 0; j < meshLength; j += 2) {
                /** x + (deltaX * elapsed) / 50, in which the sign of deltaX
                 is the direction of the movement (leftwards or rightwards). */
                deltas = (meshDeltas[j] * speed) / 50f;
                // Only even indexes (the x coordinates) move; the y values stay on their grid.
                meshVerts[j] = meshVerts[j] + deltas;
            }

            // Each tick draws the original cropBitmap through the current vertices, so the picture
            // depends only on the total shift so far.
            Bitmap waveBitmap = Bitmap.createBitmap(cropBitmap.getWidth(), cropBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (!waveBitmap.isMutable()) { // ensure it is mutable
                Bitmap newBitmap2 = waveBitmap.copy(Bitmap.Config.ARGB_8888, true);
                waveBitmap.recycle();
                waveBitmap = newBitmap2;
            }
            Canvas waveCanvas = new Canvas(waveBitmap);
            waveCanvas.drawBitmapMesh(cropBitmap, gridCols, gridRows, meshVerts, 0, null, 0, null);
            // Paints the warped crop into workBitmap at the crop's bitmap position.
            canvas.drawBitmap(waveBitmap, offsetX, offsetY, null);
            waveBitmap.recycle();
            scaleImage.invalidate();
        }
    };

    /**
     * Looks up the shared views and posts EditorLayoutSetup to run after 1000 ms. Until it has
     * run, transformLayout, workBitmap and canvas are null and no listeners are attached.
     */
    public MeshWarpEditor(Bitmap bitmap, final JustCheckActivity activity, ScaleImage scaleImage) {
        sourceBitmap = bitmap;
        this.activity = activity;
        this.scaleImage = scaleImage;

        bottomUtils = activity.findViewById(R.id.mBottomUtils);
        cancelButton = activity.findViewById(R.id.mCancelButton);
        doneButton = activity.findViewById(R.id.mDoneButton);
        pageLayout = activity.findViewById(R.id.page);

        //Start-Point SeekBar
        seekbarContainer = activity.findViewById(R.id.seekbarWithTwoIcon);
        seekBar = activity.findViewById(R.id.SWTI_seekbar);
        ((ImageView) activity.findViewById(R.id.SWTI_1)).setImageResource(R.drawable.hips_left_icon);
        ((ImageView) activity.findViewById(R.id.SWTI_2)).setImageResource(R.drawable.hips_right_icon);

        activity.toolApplied = false;

        //Building the transform overlay after a delay
        new Handler().postDelayed(new EditorLayoutSetup(this), 1000l);
    }

    @Override
    public final void onStepChanged(Bitmap restoredBitmap, int fromStep, int forStep) {
        // A null bitmap means the load failed, so currentStep is reset to fromStep, undoing the
        // increment or decrement made in onClick.
        if (restoredBitmap != null) {
            //Going forwards: the saved mesh is applied again
            if (forStep > fromStep && appliedStep < forStep) {
                //Creating the new Bitmap with animation applied
                Bitmap waveBitmap = Bitmap.createBitmap(restoredBitmap.getWidth(), restoredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                if (!waveBitmap.isMutable()) { // ensure it is mutable
                    Bitmap newBitmap2 = waveBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    waveBitmap.recycle();
                    waveBitmap = newBitmap2;
                }
                Canvas waveCanvas = new Canvas(waveBitmap);
                // For redo, restoredBitmap is the unwarped crop of step forStep, whose mesh sits
                // at history index forStep − 1. Requiring appliedStep < forStep stops the same
                // mesh from being applied twice.
                SavedStep step = (SavedStep) history.get(forStep - 1);
                waveCanvas.drawBitmapMesh(restoredBitmap, step.meshCols, step.meshRows, step.meshVerts, 0, null, 0, null);
                canvas.drawBitmap(waveBitmap, step.offsetX, step.offsetY, null);
                waveBitmap.recycle();
                appliedStep = currentStep = forStep;
            } else if (forStep < fromStep && forStep < appliedStep) {
                //If someone goes backwards, the saved crop is drawn back
                SavedStep step = (SavedStep) history.get(forStep);
                // For undo from step 2 to step 1, restoredBitmap is tool_2.png and history.get(1)
                // gives its position. Painting the unwarped crop there removes step 2's warp.
                canvas.drawBitmap(restoredBitmap, step.offsetX, step.offsetY, null);
                appliedStep = currentStep = forStep;
            }
            scaleImage.invalidate();
            // The loaded bitmap is used only in this call, so it is freed here.
            restoredBitmap.recycle();
        } else currentStep = fromStep;
    }

    @Override
    public final void closeEditor() {
        //Closing editor...
        transformLayout.removeAllViews();
        // Removes the overlay and clears history. Step files on disk are not deleted here.
        pageLayout.removeView(transformLayout);
        history.clear();

        seekbarContainer.setVisibility(View.GONE);
        activity.toolsLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.saveCloseContainer).setVisibility(View.GONE);

        activity.cancelTool();
    }

    public final void saveStep() {
        // Commits only a warp that is still pending.
        if (!warping) return;

        warping = false;
        // A warp left at progress 0 changed nothing, so no step is recorded.
        if (seekBar.getProgress() == 0l) return;

        appliedStep++;
        //Removing steps that can't be redone anymore, from the list and from disk
        for (int i = appliedStep; i <= maxStep; i++) {
            String fileName = "tool_" + i + ".png";
            activity.deleteFile(fileName);
            // Drops steps that can no longer be redone. For example, with maxStep 3 and
            // appliedStep now 2, tool_2 and tool_3 are deleted and two entries are removed, so
            // history.size() again equals appliedStep after the add below.
            history.remove(history.size() - 1);
        }

        currentStep = maxStep = appliedStep; //Making current as latest one
        //Save into another Bitmap to get rid of old one soon...
        Bitmap sampleBitmap = cropBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The copy holds the unwarped pixels for the save task, so the original crop can be freed.
        cropBitmap.recycle();

        //Saving mesh data to history list
        history.add(new SavedStep(meshVerts.clone(), offsetX, offsetY, gridCols, gridRows));
        //Reset
        seekBar.setProgress(0.0);

        // The file number equals the step number, which is the name scheme onClick passes to
        // EditHistory.loadStep.
        String fileName = "tool_" + appliedStep + ".png";
        EditHistory.STEPS.execute(new ImageBitmapSaveTask(this, fileName, sampleBitmap, new Handler()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCancelButton:
                closeEditor();
                break;

            case R.id.mDoneButton:
                activity.applyTool(workBitmap);
                break;

            case R.id.mRedoButton:
                // Ignored while a load is in progress (currentStep ≠ appliedStep) or when no later
                // step exists.
                if (currentStep != appliedStep || currentStep >= maxStep) break;
                // A pending warp is committed instead; this truncates the redo steps, so nothing
                // is loaded.
                if(warping)
                	saveStep();
                else {
                    int previousS = currentStep;
                    // currentStep moves ahead before the load completes; onStepChanged either
                    // confirms it or resets it.
                    int nexts = ++currentStep;
                    String fileName2 = "tool_" + currentStep + ".png";
                    EditHistory.loadStep(previousS, nexts, activity, this, fileName2);
                }
                break;

            case R.id.mUndoButton:
            	// A pending warp is committed first, so this undo removes that warp.
            	saveStep();
                if (currentStep != appliedStep || currentStep <= 0) break;
                int prevs = currentStep;
                int uprevs = --currentStep;
                // Undo loads the file of the step being left, which is currentStep + 1 after the
                // decrement.
                String fileName = "tool_" + (currentStep + 1) + ".png";
                EditHistory.loadStep(prevs, uprevs, activity, this, fileName);
                break;
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            //Saving initial values
            downRawX = motionEvent.getRawX();
            downRawY = motionEvent.getRawY();

            startTranslationX = transformLayout.getTranslationX();
            startTranslationY = transformLayout.getTranslationY();
            startWidth = transformLayout.getWidth();
            startHeight = transformLayout.getHeight();

            //Making user not touch anything while we transform this thing
            bottomUtils.setVisibility(View.GONE);
            seekBar.setEnabled(false);

            // Moving or resizing the overlay picks a new region, so the warp on the old region is
            // committed first.
            saveStep();

            return true;
        } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                bottomUtils.setVisibility(View.VISIBLE);
                seekBar.setEnabled(true);
            }
            return true;
        }

        int height;
        float x, y;

        switch (view.getId()) {
            case R.id.mCenterImage:
                // Moves the overlay by the finger's offset. A position outside the container is
                // skipped on that axis rather than clamped.
                x = startTranslationX + motionEvent.getRawX() - downRawX;
                y = startTranslationY + motionEvent.getRawY() - downRawY;

                //Bounding into parent's size
                if (x >= 0f && x <= containerWidth - startWidth) transformLayout.setTranslationX(x);
                if (y >= 0f && y <= containerHeight - startHeight) transformLayout.setTranslationY(y);
                break;

            case R.id.mTopImage:
                x = motionEvent.getRawY() - downRawY;

                height = (int) (startHeight - x);
                // Dragging up makes dy negative and the overlay taller. For example, with
                // startHeight 200 and startTranslationY 50, dragging up 60 gives 260 > 250, which
                // would push the top past 0, so it is rejected.
                if (height < minHeight || height > startHeight + startTranslationY) return true;

                transformLayout.getLayoutParams().height = height;
                transformLayout.setTranslationY(startTranslationY + x);
                transformLayout.requestLayout();
                break;

            case R.id.mLeftImage:
                x = motionEvent.getRawX() - downRawX;

                height = (int) (startWidth - x);
                // The same rule as the top handle, on the x axis; the local height holds the new
                // width.
                if (height < minWidth || height > startWidth + startTranslationX) return true;

                transformLayout.getLayoutParams().width = height;
                transformLayout.setTranslationX(startTranslationX + x);
                transformLayout.requestLayout();
                break;

            case R.id.mRightImage:
                // The width grows with the drag, and the right edge may not pass containerWidth.
                height = (int) (motionEvent.getRawX() + startWidth - downRawX);
                if (height < minWidth || height > containerWidth - startTranslationX) return true;

                transformLayout.getLayoutParams().width = height;
                transformLayout.requestLayout();
                break;

            case R.id.mBottomImage:
                // The height grows with the drag, and the bottom edge may not pass
                // containerHeight.
                height = (int) (motionEvent.getRawY() + startHeight - downRawY);
                if (height < minHeight || height > containerHeight - startTranslationY) return true;

                transformLayout.getLayoutParams().height = height;
                transformLayout.requestLayout();
                break;
        }

        return true;
    }

    @Override
    public final void onScaleEnd() {
        // The end of a zoom or pan changes the view-to-bitmap mapping, so the pending warp is
        // committed.
        saveStep();
    }

    /**
     * Stores what is needed to redo one committed warp on its reloaded crop: the final vertices,
     * the crop position in workBitmap, and the grid size.
     */
    public final class SavedStep {
        public float[] meshVerts;
        public float offsetX, offsetY;
        public int meshCols, meshRows;

        public SavedStep(float[] meshVerts, float offsetX, float offsetY, int meshCols, int meshRows) {
            this.meshVerts = meshVerts;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.meshCols = meshCols;
            this.meshRows = meshRows;
        }
    }
}
