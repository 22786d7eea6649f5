/*
 * Lets the user bulge or pinch a circular patch of a photo. A draggable, resizable circle overlay
 * marks the patch, and a seek bar warps it through a bitmap mesh drawn into a mutable working copy
 * of the source bitmap. Touching the seek bar takes a snapshot of the region under the circle and
 * precomputes an offset for each mesh vertex; each progress change redraws the warped snapshot
 * onto the working bitmap. A warp becomes a history step when the user next touches the overlay,
 * ends a scale gesture, or presses undo or redo. Steps are saved as numbered PNG files and
 * reloaded through EditHistory, which reports back through onStepChanged; step 0 is the untouched
 * source bitmap.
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

import app.editor.support.ShapeBitmapSaveTask;
import app.editor.support.ShapeTouchListener;

public final class BodyEditor implements JustCheckActivity.ActivityCallback, View.OnClickListener, EditHistory.StepListener, View.OnTouchListener, ScaleImage.ScaleMoveListener {
  /**
   * Display density rounded to whole pixels per dp; used to pull the resize handle one such unit
   * inside the circle's rim.
   */
  public final int density = Math.round(Resources.getSystem().getDisplayMetrics().density);
  public StartPointSeekBar.SeekBarListener seekBarListener =
      new StartPointSeekBar.SeekBarListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final void onStopTrackingTouch() {
          resizeImage.setOnTouchListener(BodyEditor.this);
          cropLayout.setOnTouchListener(BodyEditor.this);
          // If no warp started, for example because the circle lay off the bitmap, the thumb
          // returns to zero; after a real warp it keeps its value until commitChanges resets it.
          if (!editing) {
            seekBar.setProgress(0.0);
          }
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final void onStartTrackingTouch() {
          // Blocking the overlay's touch listeners for the whole seek-bar drag keeps offsetX,
          // offsetY and the snapshot valid for every onProgressChanged call; onStopTrackingTouch
          // restores them.
          resizeImage.setOnTouchListener(null);
          cropLayout.setOnTouchListener(null);
          if (!editing) {
            // Map the circle's bounds from view coordinates to bitmap coordinates.
            scaleImage.getImageMatrix().getValues(BodyEditor.this.matrixValues);
            // matrixValues[0] and [4] are the image's X and Y scale, and [2] and [5] its
            // translation. Example: translationX 200, matrix translation 40, no padding and scale
            // 2 give offsetX (200 − 40) / 2 = 80; with cropSize 100, right is (300 − 40) / 2 =
            // 130, so the patch is 50 bitmap pixels wide.
            offsetX =
                (int)
                    ((cropLayout.getTranslationX()
                            - matrixValues[2]
                            - scaleImage.getPaddingLeft())
                        / BodyEditor.this.matrixValues[0]);
            offsetY =
                (int)
                    ((cropLayout.getTranslationY()
                            - matrixValues[5]
                            - scaleImage.getPaddingTop())
                        / BodyEditor.this.matrixValues[4]);
            int right =
                (int)
                    ((cropLayout.getTranslationX()
                            + cropSize
                            - matrixValues[2]
                            - scaleImage.getPaddingLeft())
                        / BodyEditor.this.matrixValues[0]);
            int bottom =
                (int)
                    ((cropLayout.getTranslationY()
                            + cropSize
                            - matrixValues[5]
                            - scaleImage.getPaddingTop())
                        / BodyEditor.this.matrixValues[4]);
            // A warp starts only when the circle overlaps the bitmap. Otherwise editing stays
            // false and onProgressChanged does nothing.
            if (right >= 1
                && bottom >= 1
                && BodyEditor.this.offsetX < sourceBitmap.getWidth()
                && BodyEditor.this.offsetY < sourceBitmap.getHeight()) {
              BodyEditor.this.editing = true;
              // The snapshot comes from workingBitmap and does not change during the drag, so each
              // progress change replaces the previous warp instead of stacking on it.
              cropBitmap = Bitmap.createBitmap(right - offsetX, bottom - offsetY, Bitmap.Config.ARGB_8888);
              new Canvas(cropBitmap)
                  .drawBitmap(workingBitmap, -offsetX, -offsetY, null);
              // One cell per 5 pixels of patch width, capped at 10: the 50-pixel patch above gives
              // 10 cells and meshLength 11 × 11 × 2 = 242 floats, an x and a y for each vertex.
              gridSize = Math.min((int) ((right - offsetX) / 5.0F), 10);
              meshLength = (gridSize + 1) * (gridSize + 1) * 2;
              meshOffsets = new float[meshLength];
              meshPoints = new float[meshLength];
              cellSize = (float) cropBitmap.getWidth() / gridSize;
              // Radius and centre both come from the width, so the falloff is a circle in bitmap
              // pixels even when the patch height differs.
              float radius = cropBitmap.getWidth() / 2.0F;
              float center = cropBitmap.getWidth() / 2.0F;
              // Mesh points inside the circle are pushed outwards, more strongly near the centre.
              for (int i = 0; i < meshLength; i += 2) {
                int n = i / 2;
                int j = gridSize + 1;
                float dx = n % j * cellSize - center;
                float dy = n / j * cellSize - center;
                float distance = (float) Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0));
                if (distance < radius) {
                  // Strength falls linearly from 1 at the centre to 0 at the rim. With radius 25,
                  // a vertex 10 px right of centre gets strength 0.6 and an offset of 6 px. The
                  // centre vertex has dx = dy = 0 and does not move.
                  float strength = (radius - distance) / radius;
                  meshOffsets[i] = dx * strength;
                  meshOffsets[i + 1] = strength * dy;
                } else {
                  // Every border vertex of the grid lies at least one radius from the centre, so
                  // the patch's outline stays fixed and only its inside is displaced.
                  meshOffsets[i] = 0.0F;
                  meshOffsets[i + 1] = 0.0F;
                }
              }
            }
          }
        }

        @Override
        public final void onProgressChanged(long progress) {
          if (editing) {
            // k advances two per pass (k = m, then k++), filling an x then a y. The ±25 seek-bar
            // range makes amount run from −1/3 (pull inward) to +1/3 (push outward); progress 15
            // moves the 6-px offset above by 1.2 px.
            for (int k = 0; k < meshLength; k++) {
              int i = k / 2;
              int j = gridSize + 1;
              float baseX = i % j * cellSize;
              float baseY = i / j * cellSize;
              float amount = progress / 75.0F;
              meshPoints[k] = baseX + meshOffsets[k] * amount;
              int m = k + 1;
              meshPoints[m] = baseY + meshOffsets[m] * amount;
              k = m;
            }
            Bitmap bitmap =
                Bitmap.createBitmap(
                    cropBitmap.getWidth(),
                    cropBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // A Canvas can only draw into a mutable bitmap; if the new one is not mutable, a
            // mutable copy of the snapshot is used instead.
            if (!bitmap.isMutable()) {
              bitmap.recycle();
              bitmap = cropBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            new Canvas(bitmap)
                .drawBitmapMesh(
                    cropBitmap,
                    gridSize,
                    gridSize,
                    meshPoints,
                    0,
                    null,
                    0,
                    null);
            // With no paint the patch is blended over the canvas, so any transparent part of the
            // warped image leaves the working bitmap's pixels showing.
            canvas.drawBitmap(bitmap, offsetX, offsetY, null);
            bitmap.recycle();
            scaleImage.invalidate();
          }
        }
      };
  /**
   * Highest step number saved as tool_N.png; redo is possible while currentStep is below it.
   */
  public int lastStep;
  public ConstraintLayout page;
  public ScaleImage scaleImage;
  public ConstraintLayout.LayoutParams layoutParams;
  public JustCheckActivity activity;
  public LinearLayout seekbarContainer;
  public ConstraintLayout bottomUtils;
  /**
   * Set by a seek-bar touch that overlaps the bitmap and cleared by commitChanges; cropBitmap and
   * the mesh arrays are valid only while it is true.
   */
  public boolean editing = false;
  public StartPointSeekBar seekBar;
  public ConstraintLayout cropLayout;
  public ImageView circleImage;
  public ImageView cancelButton;
  public ImageView resizeImage;
  public ImageView doneButton;
  public Bitmap sourceBitmap;
  public float centerX;
  public Bitmap workingBitmap;
  public float centerY;
  /**
   * Step targeted by undo or redo, moved before the file loads; stepIndex is the step whose pixels
   * are on the canvas.
   */
  public int currentStep;
  public float cellSize;
  /**
   * maxSize and minSize bound cropSize in view pixels; EditorSetupTask sets them.
   */
  public int maxSize;
  public int minSize;
  public int offsetX;
  public int offsetY;
  /**
   * Diameter of the circle overlay in view pixels.
   */
  public int cropSize;
  public int stepIndex;
  /**
   * Touch position minus the overlay's translation at ACTION_DOWN, so a move keeps the grab point
   * under the finger.
   */
  public float dragStartX;
  public float dragStartY;
  public int startWidth;
  public float anchorY;
  public Bitmap cropBitmap;
  public int meshLength;
  public int gridSize;
  public float[] meshOffsets;
  public float[] meshPoints;
  public float maxWidth;
  public float maxHeight;
  /**
   * Draws into workingBitmap; null until EditorSetupTask runs, so warps, undo and redo need setup
   * to have finished.
   */
  public Canvas canvas;
  public float[] matrixValues = new float[9];

  public BodyEditor(Bitmap bitmap, JustCheckActivity activity, ScaleImage scaleImage) {
    sourceBitmap = bitmap;
    this.activity = activity;
    this.scaleImage = scaleImage;
    bottomUtils = this.activity.findViewById(R.id.mBottomUtils);
    cancelButton = this.activity.findViewById(R.id.mCancelButton);
    doneButton = this.activity.findViewById(R.id.mDoneButton);
    page = this.activity.findViewById(R.id.page);
    seekbarContainer = this.activity.findViewById(R.id.seekbarWithTwoIcon);
    seekBar = this.activity.findViewById(R.id.SWTI_seekbar);
    ((ImageView) this.activity.findViewById(R.id.SWTI_1))
        .setImageResource(R.drawable.enhance_small);
    ((ImageView) this.activity.findViewById(R.id.SWTI_2))
        .setImageResource(R.drawable.enhance_big);
    // Mutable copy that receives every warp; sourceBitmap stays untouched and is redrawn for step
    // 0.
    workingBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
    this.activity.compareButton.setOnTouchListener(new ShapeTouchListener(this));
    // The rest of setup reads measured view sizes, so it runs one second later on this thread's
    // Handler instead of here.
    new Handler().postDelayed(new EditorSetupTask(this), 1000L);
  }

  @Override
  public final void onStepChanged(Bitmap bitmap, int step, int newStep) {
    if (bitmap != null) {
      if ((newStep > step && stepIndex < newStep)
          || (newStep < step && newStep < stepIndex)) {
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        step = stepIndex = newStep;
        currentStep = step;
        scaleImage.invalidate();
      }
      bitmap.recycle();
    } else {
      currentStep = step;
    }
  }

  @Override
  public final void closeEditor() {
    cropLayout.removeAllViews();
    page.removeView(cropLayout);
    layoutParams.reset();
    if ((cropBitmap != null) && (!cropBitmap.isRecycled())) {
      cropBitmap.recycle();
    }
    seekbarContainer.setVisibility(View.GONE);
    activity.toolsLayout.setVisibility(View.VISIBLE);
    activity.findViewById(R.id.saveCloseContainer).setVisibility(View.GONE);
    activity.closeTool();
  }

  // Stores the current bulge as a new history step and drops any redo steps.
  public final void commitChanges() {
    if (editing) {
      editing = false;
      cropBitmap.recycle();
      // Zero progress leaves the pixels unchanged, so no step is saved. Example: stepIndex 2 and
      // lastStep 4 become 3 and 3, tool_3 and tool_4 are deleted, and the new image is written as
      // tool_3.
      if (seekBar.getProgress() != 0L) {
        seekBar.setProgress(0.0);
        stepIndex += 1;
        for (int i = stepIndex; i <= lastStep; i++) {
          activity.deleteFile("tool_" + i + ".png");
        }
        int i = stepIndex;
        lastStep = i;
        currentStep = i;
        // The EditHistory executor saves a copy, so later warps to workingBitmap do not change the
        // step being written.
        Bitmap bmp = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        String name = "tool_" + stepIndex + ".png";
        Handler handler = new Handler();
        EditHistory.STEPS.execute(new ShapeBitmapSaveTask(this, name, bmp, handler));
      }
    }
  }

  @Override
  public void onClick(View v) {

    final int id = v.getId();
    if (id == R.id.mCancelButton) {
      cropLayout.removeAllViews();
      page.removeView(cropLayout);
      layoutParams.reset();
      if ((cropBitmap != null) && (!cropBitmap.isRecycled())) {
        cropBitmap.recycle();
      }
      seekbarContainer.setVisibility(View.GONE);
      activity.toolsLayout.setVisibility(View.VISIBLE);
      activity.findViewById(R.id.saveCloseContainer).setVisibility(View.GONE);
      activity.closeTool();
    } else if (id == R.id.mDoneButton) {
      // Done applies workingBitmap directly without commitChanges, so no history file is written
      // for the last warp.
      if (editing) {
        cropBitmap.recycle();
      }
      activity.applyToolResult(workingBitmap);
    } else if (id == R.id.mUndoButton) {
      // The pending warp is first made a step, so undo removes that warp.
      commitChanges();
      // Steps 2 and up are reloaded from their files; going back from step 1 redraws sourceBitmap
      // as step 0, which has no file.
      if (currentStep >= 1) {
        if (currentStep > 1) {
          int previousStep = currentStep;
          currentStep = previousStep - 1;
          String step = "tool_" + currentStep + ".png";

          EditHistory.loadStep(previousStep, currentStep, activity, this, step);
        } else {
          currentStep = 0;
          stepIndex = currentStep;
          canvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, null);
          scaleImage.invalidate();
        }
      }
    } else {
      if (id == R.id.mRedoButton) {
        commitChanges();
        // Example: currentStep 2 and lastStep 4 load tool_3 with loadStep(2, 3); onStepChanged
        // applies it only if stepIndex is below 3.
        if (currentStep < lastStep) {
          currentStep++;
          String str = "tool_" + currentStep + ".png";
          int currentStep2 = currentStep - 1;
          EditHistory.loadStep(currentStep2, currentStep2 + 1, activity, this, str);
        }
      }
    }
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public final boolean onTouch(View v, MotionEvent event) {
    // The overlay itself moves the circle; the resize handle changes its size.
    if (v.getId() != R.id.mResizeImage) {
      int size;
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          bottomUtils.setVisibility(View.GONE);
          seekBar.setEnabled(false);
          // A drag first records any pending warp, since the next seek-bar touch will snapshot a
          // different region.
          commitChanges();
          dragStartX = (event.getRawX() - cropLayout.getTranslationX());
          dragStartY = (event.getRawY() - cropLayout.getTranslationY());
          break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          bottomUtils.setVisibility(View.VISIBLE);
          seekBar.setEnabled(true);
          break;

        case MotionEvent.ACTION_MOVE:
          float offset;
          offset = event.getRawX() - dragStartX;
          // Each axis moves only while the whole circle stays within 0 to maxWidth or maxHeight; a
          // move past an edge leaves that axis where it was, so the circle can stop short of the
          // edge.
          if (!(offset < 0.0F)) {
            size = cropSize;
            if (offset + size <= maxWidth) {
              cropLayout.setTranslationX(offset);
            }
          }
          offset = event.getRawY() - dragStartY;
          if (!(offset < 0.0F)) {
            size = cropSize;
            if (offset + size <= maxHeight) {
              cropLayout.setTranslationY(offset);
            }
          }

      }
    } else {
      float rawX;
      float angle;
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          bottomUtils.setVisibility(View.GONE);
          seekBar.setEnabled(false);
          commitChanges();
          rawX = event.getRawX();
          anchorY = event.getRawY();
          // Position of the resize handle, which sits at 135 degrees on the circle.
          centerX = (cropLayout.getTranslationX() + (float) cropSize * 0.8535534F);
          centerY = (cropLayout.getTranslationY() + (float) cropSize * 0.8535534F);
          angle =
              (float)
                  Math.toDegrees(
                      Math.atan2(centerY - anchorY, rawX - centerX));
          // anchorY holds the touch-down value of the quantity that ACTION_MOVE recomputes, so
          // delta starts at zero.
          anchorY =
              (float)
                  (anchorY
                      - Math.sin(Math.toRadians(angle - 135.0F))
                          * (float)
                              Math.sqrt(
                                  Math.pow(rawX - centerX, 2.0)
                                      + Math.pow(anchorY - centerY, 2.0)));
          startWidth = cropSize;
          break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          bottomUtils.setVisibility(View.VISIBLE);
          seekBar.setEnabled(true);
          break;

        case MotionEvent.ACTION_MOVE:
          rawX = event.getRawX();
          float rawY = event.getRawY();
          angle = (float) Math.toDegrees(Math.atan2(centerY - rawY, rawX - centerX));
          double distance =
              (float)
                  Math.sqrt(
                      Math.pow(rawX - centerX, 2.0)
                          + Math.pow(rawY - centerY, 2.0));
          // Example with the touch starting on the handle centre: moving 20 px right or diagonally
          // down-right gives delta 14.1, moving 20 px down gives 5.9, and moving 20 px up or left
          // gives −5.9 or −14.1.
          float delta =
              (float) (rawY - Math.sin(Math.toRadians(angle - 135.0F)) * distance) - anchorY;
          int oldSize = cropSize;
          // The diameter changes by twice delta from its size at touch-down: startWidth 200 and
          // delta 14 give 228, clamped to minSize and maxSize.
          if (delta < 0.0F) {
            cropSize = Math.max((int) (delta * 2.0F + startWidth), minSize);
            // Shrinking moves the overlay by half the lost diameter, so the circle keeps its
            // centre; integer division drops a half pixel.
            float shift = (oldSize - cropSize) / 2;
            cropLayout.setTranslationX(cropLayout.getTranslationX() + shift);
            cropLayout.setTranslationY(cropLayout.getTranslationY() + shift);
          } else {
            cropSize = Math.min((int) (delta * 2.0F + startWidth), maxSize);
            // Growing moves it back by half the gain, then clamps it so the circle stays inside
            // the view, pulling it in from the right or bottom edge if needed.
            float shift = (cropSize - oldSize) / 2;
            float left = Math.max(cropLayout.getTranslationX() - shift, 0.0F);
            cropLayout.setTranslationX(cropSize + left > maxWidth ? maxWidth - cropSize : left);
            float top = Math.max(cropLayout.getTranslationY() - shift, 0.0F);
            cropLayout.setTranslationY(cropSize + top > maxHeight ? maxHeight - cropSize : top);
          }
          circleImage.getLayoutParams().width = cropSize;
          circleImage.getLayoutParams().height = cropSize;
          // layoutParams is the handle's, assigned last in EditorSetupTask, so the handle follows
          // the new rim, one density unit inside it.
          layoutParams.circleRadius = (cropSize / 2 - density);
          circleImage.requestLayout();
          break;
      }
    }
    // Returning true consumes each event, so the rest of the gesture keeps coming to this
    // listener.
    return true;
  }

  @Override
  public final void onScaleEnd() {
    commitChanges();
  }
}
