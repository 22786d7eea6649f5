/*
 * Lets the user place a resizable frame over the image and squeeze or stretch the pixels inside it
 * horizontally with a seek bar. Starting a seek gesture maps the frame into bitmap pixels, crops
 * that region and builds a displaced mesh. Each progress change moves the mesh and redraws the
 * crop with drawBitmapMesh onto the canvas backed by workingBitmap. commitPendingWarp turns a
 * pending warp into a numbered step, keeping its mesh in history and handing the unwarped crop to
 * a background save task. Undo and redo reload those files through EditHistory and finish in
 * onStepChanged. BodyWarpLayoutSetup, posted from the constructor, creates the frame, canvas and
 * working bitmap that every callback relies on.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.pic.collage.maker.photo.editor.app.R;

import app.editor.support.OverlayBitmapSaveTask;
import text.StepNameBuilder;

import java.util.ArrayList;

public final class BodyWarpEditor3 implements JustCheckActivity.ActivityCallback, View.OnClickListener, View.OnTouchListener, ScaleImage.ScaleMoveListener, EditHistory.StepListener {

  // ── Views ──────────────────────────────────────────
  public       JustCheckActivity      activity;
  public       ScaleImage             scaleImage;
  public       ConstraintLayout       frameLayout, bottomUtils, pageLayout;
  public       LinearLayout           seekBarContainer;
  public       StartPointSeekBar      warpSeekBar;
  public       Bitmap                 originalBitmap, workingBitmap, croppedBitmap;
  public       Canvas                 canvas;
  public       ImageView              topHandle, bottomHandle, leftHandle, rightHandle, centerHandle, cancelButton, doneButton;

  // ── Touch state ─────────────────────────────────────
  public       float                  savedTranslationX, savedTranslationY, savedWidth, savedHeight, touchDownX, touchDownY;
  /**
   * containerWidth and containerHeight are the image view's size, read once by
   * BodyWarpLayoutSetup; together with minWidth and minHeight they bound every handle drag in
   * onTouch.
   */
  public       int                    containerWidth, containerHeight, minHeight, minWidth;

  // ── Undo / Redo ─────────────────────────────────────
  public       ArrayList<WarpMesh>    history              = new ArrayList<>();

  // ── Undo / Redo step state ───────────────────────────
  public       int                    stepCursor, appliedStep, lastStep;
  /**
   * Last seek progress applied to the mesh. It is reset to 0 when a new mesh is built because the
   * seek bar is reset to 0 after each commit, so the first delta equals the full progress.
   */
  public       long                   lastFrameTime;

  // ── Mesh state ───────────────────────────────────────
  public       int                    gridCols, gridRows, offsetX, offsetY, vertexCount;
  /**
   * meshCoords holds x,y pairs for (gridRows + 1) × (gridCols + 1) vertices in crop coordinates
   * and is moved in place; meshDisplacement holds each vertex's x step per 50 units of progress,
   * with every y entry left at 0.
   */
  public       float[]                meshCoords, meshDisplacement;
  /**
   * True between building a mesh and committing it; while true, a new seek gesture keeps warping
   * the same crop instead of remapping the frame.
   */
  public       boolean                meshReady;

  // ── Reusable matrix buffer for getImageMatrix ────────
  public       float[]                matrixValues         = new float[9];

  // ── Seek bar listener ────────────────────────────────
  public StartPointSeekBar.SeekBarListener seekListener = new StartPointSeekBar.SeekBarListener() {
    // If no mesh was built (region under 50 px), the seek bar snaps back to 0 so it never shows a
    // warp that was not applied; the frame is shown again either way.
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onStopTrackingTouch() {
      if (!meshReady) {
        warpSeekBar.setProgress(0.0);
      }
      frameLayout.setVisibility(View.VISIBLE);
    }

    // Hides the frame while warping and, unless a warp is already pending, builds the crop and
    // mesh for the frame's current position.
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onStartTrackingTouch() {
      frameLayout.setVisibility(View.INVISIBLE);
      if (meshReady) return;
      lastFrameTime = 0L;

      // Map the selection frame from view space into bitmap space
      scaleImage.getImageMatrix().getValues(matrixValues);
      // Inverts the image matrix: bitmap x = (view x − translateX) / scaleX. Example: a frame at
      // 200 with matrix translation 50 and scale 2 gives offsetX 75.
      offsetX = Math.round((frameLayout.getTranslationX() - matrixValues[2]) / matrixValues[0]);
      offsetY = Math.round((frameLayout.getTranslationY() - matrixValues[5]) / matrixValues[4]);
      int width  = Math.round(frameLayout.getWidth() / matrixValues[0]);
      int height = Math.round(frameLayout.getHeight() / matrixValues[4]);
      float halfWidth  = width / 2.0F;
      float halfHeight = height / 2.0F;

      // Clip the region to the bitmap's top-left edges
      float centerX;
      // A frame hanging past the left edge is cut at x = 0, and centerX is moved into crop
      // coordinates so the warp stays centred on the original frame. Example: offsetX −20 and
      // width 100 give width 80, centerX 30, offsetX 0.
      if (offsetX < 0) {
        width += offsetX;
        centerX = offsetX + halfWidth;
        offsetX = 0;
      } else {
        centerX = halfWidth;
      }
      float shiftY;
      // For a frame cut at the top, shiftY keeps the sine below in phase with the original frame,
      // so its peak stays at the frame's middle row.
      if (offsetY < 0) {
        shiftY = -offsetY;
        height += offsetY;
        offsetY = 0;
      } else {
        shiftY = 0.0F;
      }
      // The region is also cut at the right and bottom edges of the bitmap.
      int cropWidth  = Math.min(width, workingBitmap.getWidth() - offsetX);
      int cropHeight = Math.min(height, workingBitmap.getHeight() - offsetY);
      // Returning here leaves meshReady false, so the seek bar is reset when the gesture ends.
      if (cropWidth < 50 || cropHeight < 50) return;

      croppedBitmap = Bitmap.createBitmap(workingBitmap, offsetX, offsetY, cropWidth, cropHeight);
      // The grid has 10 columns and one row per 10 px of height, capped at 30 rows. Example:
      // cropHeight 200 gives 20 rows of 10 px and vertexCount (21 × 11) × 2 = 462 floats. Because
      // cropHeight is at least 50, there are at least 5 rows.
      gridCols = 10;
      float cellWidth = (float) cropWidth / gridCols;
      gridRows = Math.min(cropHeight / 10, 30);
      float cellHeight = (float) cropHeight / gridRows;
      vertexCount = (gridRows + 1) * ((gridCols + 1) * 2);
      meshCoords = new float[vertexCount];
      meshDisplacement = new float[vertexCount];

      // Horizontal displacement per vertex: grows with distance from the centre, shaped by a sine over the height
      for (int i = 0; i < vertexCount; i += 2) {
        int vertex = i / 2;
        int column = vertex % (gridCols + 1);
        float px = column * cellWidth;
        float py = vertex / (gridCols + 1) * cellHeight;
        meshCoords[i] = px;
        meshCoords[i + 1] = py;
        // The first and last columns keep zero displacement so the crop's left and right edges
        // stay fixed; y is never displaced.
        if (column != 0 && column != gridCols) {
          // Displacement scales with the signed distance from centerX and with a sine that is 0 at
          // the frame's top and bottom and 1 at its middle. It reaches about one cell width at the
          // frame's side edges on the middle row.
          meshDisplacement[i] = (px - centerX) * ((float) Math.sin((py + shiftY) * Math.PI / (halfHeight * 2.0F)) * cellWidth) / halfWidth;
        }
      }
      meshReady = true;
    }

    // Moves every x by displacement × (previous − current progress) / 50, so after progress p the
    // total shift is −displacement × p / 50 and positive progress pulls the sides inward. Example:
    // p = 30 moves a vertex with displacement 10 by −6 px.
    @Override
    public final void onProgressChanged(long progress) {
      if (!meshReady) return;
      long delta = lastFrameTime - progress;
      lastFrameTime = progress;
      for (int i = 0; i < vertexCount; i += 2) {
        meshCoords[i] = meshDisplacement[i] * delta / 50.0F + meshCoords[i];
      }
      // Each frame warps the unchanged croppedBitmap into a fresh bitmap and paints it over the
      // region of workingBitmap, so warps are not compounded from frame to frame.
      Bitmap frame = Bitmap.createBitmap(croppedBitmap.getWidth(), croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      if (!frame.isMutable()) { Bitmap m = frame.copy(Bitmap.Config.ARGB_8888, true); frame.recycle(); frame = m; }
      Canvas frameCanvas = new Canvas(frame);
      frameCanvas.drawBitmapMesh(croppedBitmap, gridCols, gridRows, meshCoords, 0, null, 0, null);
      canvas.drawBitmap(frame, offsetX, offsetY, null);
      frame.recycle();
    }
  };

  /**
   * Only looks up shared views and sets the seek bar icons; frameLayout, workingBitmap and canvas
   * stay null until BodyWarpLayoutSetup runs.
   */
  public BodyWarpEditor3(Bitmap bitmap, JustCheckActivity activity, ScaleImage scaleImage) {
    originalBitmap = bitmap;
    this.activity = activity;
    this.scaleImage = scaleImage;
    bottomUtils      = (ConstraintLayout) activity.findViewById(R.id.mBottomUtils);
    cancelButton     = (ImageView) this.activity.findViewById(R.id.mCancelButton);
    doneButton       = (ImageView) this.activity.findViewById(R.id.mDoneButton);
    pageLayout       = (ConstraintLayout) this.activity.findViewById(R.id.page);
    seekBarContainer = (LinearLayout) this.activity.findViewById(R.id.seekbarWithTwoIcon);
    warpSeekBar      = (StartPointSeekBar) this.activity.findViewById(R.id.SWTI_seekbar);
    ((ImageView) this.activity.findViewById(R.id.SWTI_1)).setImageResource(R.drawable.waist_left_icon);
    ((ImageView) this.activity.findViewById(R.id.SWTI_2)).setImageResource(R.drawable.waist_right_icon);
    this.activity.isToolApplied = false;
    // The rest of the setup runs in BodyWarpLayoutSetup one second later, on the looper of the
    // thread that created this Handler.
    new Handler().postDelayed(new BodyWarpLayoutSetup(this), 1000L);
  }

  /* ── Inherited lifecycle ── */

  @Override
  public final void closeEditor() {
    // Performs the same teardown as the cancel button: it frees the working bitmap, removes the
    // frame, clears history and shows the activity's tools layout again.
    workingBitmap.recycle();
    frameLayout.removeAllViews();
    pageLayout.removeView(frameLayout);
    history.clear();
    seekBarContainer.setVisibility(View.GONE);
    activity.toolsLayout.setVisibility(View.VISIBLE);
    activity.closeTool();
  }

  /**
   * The frame is fixed in view space, so once the image is scaled or moved a pending mesh would no
   * longer match it. Committing forces the next gesture to remap.
   */
  @Override
  public final void onScaleEnd() {
    commitPendingWarp();
  }

  /* ── Undo / Redo ── */

  @Override
  public final void onStepChanged(Bitmap bitmap, int fromStep, int toStep) {
    // A null bitmap means the step file was not loaded. Restoring stepCursor to fromStep reopens
    // the undo and redo buttons, which require stepCursor == appliedStep.
    if (bitmap == null) {
      stepCursor = fromStep;
      return;
    }
    // On redo, the loaded bitmap is the unwarped crop saved for toStep, so that step's mesh,
    // history[toStep − 1], is replayed and drawn back at the mesh's offset.
    if (toStep > fromStep && appliedStep < toStep) {
      // Redo path: replay mesh on cache
      Bitmap tmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
      if (!tmp.isMutable()) { Bitmap m = tmp.copy(Bitmap.Config.ARGB_8888, true); tmp.recycle(); tmp = m; }
      Canvas c = new Canvas(tmp);
      WarpMesh mesh = history.get(toStep - 1);
      c.drawBitmapMesh(bitmap, mesh.cols, mesh.rows, mesh.vertices, 0, null, 0, null);
      canvas.drawBitmap(tmp, mesh.left, mesh.top, null);
      tmp.recycle();
      appliedStep = toStep;
      stepCursor  = toStep;
    } else if (toStep < fromStep && toStep < appliedStep) {
      // Undo path: restore saved bitmap directly (no mesh replay needed)
      canvas.drawBitmap(bitmap, history.get(toStep).left, history.get(toStep).top, null);
      appliedStep = toStep;
      stepCursor  = toStep;
    }
    scaleImage.invalidate();
    // The loaded bitmap is recycled on every non-null path, including when neither branch applies.
    bitmap.recycle();
  }

  /* ════════════════════════════════════════════════════
     COMMIT PENDING WARP
     Called before undo, redo, handle drags and scale changes.
     Records the mesh of this step and hands a copy of the
     cropped region to a background task under the step's
     file name.
     ════════════════════════════════════════════════════ */

  public final void commitPendingWarp() {
    // Clearing meshReady first means each pending warp is committed at most once. If the seek
    // reset below reports a change, onProgressChanged returns early. A warp left at progress 0
    // records no step.
    if (!meshReady) return;
    meshReady = false;
    if (warpSeekBar.getProgress() != 0) {

      // Drop redo entries beyond the new step
      int step = ++appliedStep;
      for (; step <= lastStep; step++) {
        activity.deleteFile("tool_" + step + ".png");
        history.remove(history.size() - 1);
      }
      stepCursor = lastStep = appliedStep;

      // Snapshot the cropped region for this step
      final Bitmap snapshot  = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
      croppedBitmap.recycle();

      // history[appliedStep − 1] holds the mesh for step appliedStep, stored with a clone of the
      // vertices.
      history.add(new WarpMesh(meshCoords.clone(), offsetX, offsetY, gridCols, gridRows));
      warpSeekBar.setProgress(0.0);

      final String name = StepNameBuilder.build(new StringBuilder().append("tool_"), appliedStep, ".png");
      Handler h = new Handler();
      // The snapshot is saved on the EditHistory.STEPS executor as tool_<step>.png, and the
      // Handler created above is passed along with it.
      EditHistory.STEPS.execute(new OverlayBitmapSaveTask(this, name, snapshot, h));
    }
  }

  /* ════════════════════════════════════════════════════
     CONTROL CALLBACKS
     ════════════════════════════════════════════════════ */

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.mCancelButton) {
      workingBitmap.recycle();
      frameLayout.removeAllViews();
      pageLayout.removeView(frameLayout);
      history.clear();
      seekBarContainer.setVisibility(View.GONE);
      activity.toolsLayout.setVisibility(View.VISIBLE);
      activity.closeTool();
    } else if (id == R.id.mDoneButton) {
      // Hands the working bitmap, with all applied warps, to the activity.
      activity.applyTool(workingBitmap);
    } else if (id == R.id.mRedoButton && stepCursor == appliedStep && stepCursor < lastStep) {
      activity.getClass();
      activity.getClass();
      if (!meshReady) {
        final int from = stepCursor;
        // stepCursor moves before the load, so further taps are ignored until onStepChanged sets
        // appliedStep. The file for step stepCursor is then loaded.
        stepCursor = from + 1;
        final String name = StepNameBuilder.build(new StringBuilder("tool_"), stepCursor, ".png");
        EditHistory.loadStep(from, stepCursor, activity, this, name);
      } else {
        commitPendingWarp();
      }
    } else if (id == R.id.mUndoButton) {
      // Commits any pending warp first so that it becomes the step this tap undoes.
      commitPendingWarp();
      if (stepCursor == appliedStep && stepCursor > 0) {
        final int from = stepCursor;
        stepCursor = from - 1;
        // Loads the file of the step being undone, step from, which equals stepCursor + 1.
        final String name = new StringBuilder("tool_").append(stepCursor + 1).append(".png").toString();
        EditHistory.loadStep(from, stepCursor, activity, this, name);
        activity.getClass();
        activity.getClass();
      }
    }
  }

  /* ════════════════════════════════════════════════════
     HANDLE DRAG
     ════════════════════════════════════════════════════ */

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // Stores the touch point and frame geometry so each move applies relative to the press. It
    // also hides the bottom controls, disables the seek bar and commits any pending warp, since
    // moving the frame changes the region.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Save initial geometry
      touchDownX       = event.getRawX();
      touchDownY       = event.getRawY();
      savedTranslationX = frameLayout.getTranslationX();
      savedTranslationY = frameLayout.getTranslationY();
      savedWidth       = frameLayout.getWidth();
      savedHeight      = frameLayout.getHeight();
      bottomUtils.setVisibility(View.GONE);
      warpSeekBar.setEnabled(false);
      commitPendingWarp();
      return true;
    }

    if (event.getAction() != MotionEvent.ACTION_MOVE) {
      // Finish drag
      if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
        bottomUtils.setVisibility(View.VISIBLE);
        warpSeekBar.setEnabled(true);
      }
      return true;
    }

    // Handle move
    int id = view.getId();
    int translationInt;
    if (id == R.id.mTopImage) {
      // The top edge follows the finger while the bottom stays put: height shrinks by deltaY and
      // translation grows by it. The upper bound keeps the top at or below y 0. Example: top at
      // 100 and height 200, dragged up 150, give 350 > 300, so the move is ignored.
      float deltaY = event.getRawY() - touchDownY;
      translationInt = (int) (savedHeight - deltaY);
      if (translationInt < minHeight || translationInt > savedTranslationY + savedHeight) return true;
      frameLayout.getLayoutParams().height = translationInt;
      frameLayout.setTranslationY(savedTranslationY + deltaY);
      frameLayout.requestLayout();
    } else if (id == R.id.mBottomImage) {
      translationInt = (int) (savedHeight + event.getRawY() - touchDownY);
      // Keeps the bottom edge inside the container.
      if (translationInt < minHeight || translationInt > containerHeight - savedTranslationY) return true;
      frameLayout.getLayoutParams().height = translationInt;
      frameLayout.requestLayout();
    } else if (id == R.id.mLeftImage) {
      // Works like the top handle along x: the right edge stays put and the left edge cannot pass
      // x 0.
      float deltaX = event.getRawX() - touchDownX;
      translationInt = (int) (savedWidth - deltaX);
      if (translationInt < minWidth || translationInt > savedWidth + savedTranslationX) return true;
      frameLayout.getLayoutParams().width = translationInt;
      frameLayout.setTranslationX(savedTranslationX + deltaX);
      frameLayout.requestLayout();
    } else if (id == R.id.mRightImage) {
      translationInt = (int) (savedWidth + event.getRawX() - touchDownX);
      // Keeps the right edge inside containerWidth.
      if (translationInt < minWidth || translationInt > containerWidth - savedTranslationX) return true;
      frameLayout.getLayoutParams().width = translationInt;
      frameLayout.requestLayout();
    } else if (id == R.id.mCenterImage) {
      float moveX = savedTranslationX + event.getRawX() - touchDownX;
      float moveY = savedTranslationY + event.getRawY() - touchDownY;
      // Each axis is checked on its own. A move beyond the bounds on one axis is dropped rather
      // than clamped to the edge, while the other axis can still move.
      if (moveX >= 0 && moveX <= containerWidth - savedWidth) frameLayout.setTranslationX(moveX);
      if (moveY >= 0 && moveY <= containerHeight - savedHeight) frameLayout.setTranslationY(moveY);
    }
    return true;
  }

  /* ════════════════════════════════════════════════════
     INNER DATA CLASS
     ════════════════════════════════════════════════════ */

  public final class WarpMesh {
    /**
     * One committed step: the mesh vertices in crop coordinates, the crop's top-left in the
     * working bitmap, and the grid size drawBitmapMesh needs.
     */
    public float[] vertices;
    public float left;
    public float top;
    public int cols;
    public int rows;

    public WarpMesh(float[] vertices, float left, float top, int cols, int rows) {
      this.vertices = vertices; this.left = left; this.top = top; this.cols = cols; this.rows = rows;
    }
  }
}
