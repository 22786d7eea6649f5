/*
 * Implements a slimming warp on a movable rectangular region of a bitmap, with file-backed undo
 * and redo. The user drags the handles of a frame over the image. On the first seek-bar touch,
 * onStartTrackingTouch maps the frame into bitmap pixels, copies that region into cropBitmap and
 * builds a 10-column mesh with a per-vertex x coefficient. Each progress change then moves the
 * mesh and redraws the region onto workingBitmap. commitWarp turns the active warp into a history
 * step by saving the unwarped region to a numbered PNG and the mesh to history; it runs before a
 * frame drag, an undo and a scale end. Undo and redo pass a step's file name to
 * EditHistory.loadStep, and onStepChanged either paints that region back or warps it again with
 * the stored mesh.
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

import java.util.ArrayList;

import text.StepNameBuilder;
import app.editor.support.MaskBitmapSaveTask;

/**
 * Handles frame-handle touches, the undo, redo, cancel and done clicks, scale gestures and step
 * loads; its state lives in public fields, several of which EditorLayoutTask fills in after
 * construction.
 */
public final class BodyWarpEditor2
        implements JustCheckActivity.ActivityCallback,
        View.OnClickListener,
        View.OnTouchListener,
        ScaleImage.ScaleMoveListener,
        EditHistory.StepListener {

    /** 每一步修图的快照（网格顶点 + 裁切位置 + 网格分辨率） */
    public final class MeshSnapshot {
        /**
         * commitWarp passes a clone of meshVertices here, so a snapshot keeps that step's vertex
         * positions after the live mesh is rebuilt.
         */
        public float[] verts;
        public float offsetX;
        public float offsetY;
        public int meshColumns;
        public int meshRows;

        public MeshSnapshot(float[] verts, float offsetX, float offsetY,
                            int meshColumns, int meshRows) {
            this.verts = verts;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.meshColumns = meshColumns;
            this.meshRows = meshRows;
        }
    }

    public JustCheckActivity activity;
    /** 受编辑的原始位图（不会被修改） */
    public Bitmap originalBitmap;
    /** 编辑中的位图 */
    public Bitmap workingBitmap;
    /** 操作 workingBitmap 的画布 */
    public Canvas workingCanvas;
    public ScaleImage scaleView;
    public ConstraintLayout bottomUtils;
    public ImageView cancelButton;
    public ImageView doneButton;
    public ConstraintLayout pageLayout;
    public LinearLayout seekbarContainer;
    public StartPointSeekBar seekBar;
    public ConstraintLayout cropFrame;
    public ImageView topHandle;
    public ImageView bottomHandle;
    public ImageView leftHandle;
    public ImageView rightHandle;
    public ImageView centerHandle;

    /** 从裁切框区域复制出的位图 */
    public Bitmap cropBitmap;
    /** 裁切区域在位图中的左上角坐标 */
    public int cropOffsetX;
    public int cropOffsetY;

    /**
     * Set in onStartTrackingTouch to 10 columns and min(height / 10, 30) rows; vertexCount is
     * (rows + 1) * (columns + 1) * 2 floats of interleaved x, y pairs.
     */
    public int meshColumns;
    public int meshRows;
    public int vertexCount;
    /** 网格当前顶点（随进度持续变化） */
    public float[] meshVertices;
    /** 每个顶点 x 方向的变形系数 */
    public float[] meshDeltas;
    /**
     * Raw screen position and frame geometry captured at ACTION_DOWN; every ACTION_MOVE is
     * computed from these rather than from the previous move, so rejected moves do not accumulate.
     */
    public float touchDownX;
    public float touchDownY;
    public float touchDownHeight;
    public float touchDownTranslationY;
    public float touchDownWidth;
    public float touchDownTranslationX;
    /**
     * Size of scaleView, read in EditorLayoutTask; onTouch keeps the frame inside these bounds.
     */
    public int containerWidth;
    public int containerHeight;
    /**
     * Set in EditorLayoutTask from the handle drawable sizes; onTouch never shrinks the frame
     * below them.
     */
    public int minWidth;
    public int minHeight;
    /** 当前显示的步骤 */
    public int currentStep;
    /**
     * Step whose pixels are painted into workingBitmap; it differs from currentStep while a load
     * is pending, and that difference blocks further undo and redo clicks.
     */
    public int appliedStep;
    /**
     * Highest step saved to file; redo stops here, and commitWarp discards every saved step above
     * the one it creates.
     */
    public int maxStep;
    /** 上次的进度值 */
    public long lastSeekTime;
    /**
     * True from the moment onStartTrackingTouch builds a mesh until commitWarp runs; while it is
     * true, later slider drags keep warping the same region and mesh.
     */
    public boolean warpActive;
    /**
     * Holds MeshSnapshot objects: index k is step k + 1, so after each commit its size equals
     * maxStep.
     */
    public ArrayList history = new ArrayList<>();
    /** 图片矩阵的值 */
    public float[] matrixValues = new float[9];

    /** 拖动裁切框的手柄：拉伸 / 平移 */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent event) {
        // Committing clears warpActive, so the next seek touch rebuilds cropBitmap and the mesh
        // from the frame's new position.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getRawX();
            touchDownY = event.getRawY();
            touchDownTranslationX = cropFrame.getTranslationX();
            touchDownTranslationY = cropFrame.getTranslationY();
            touchDownWidth = cropFrame.getWidth();
            touchDownHeight = cropFrame.getHeight();
            // 隐藏底部工具栏并禁用进度条
            bottomUtils.setVisibility(View.GONE);
            seekBar.setEnabled(false);
            // 调整裁切框前先提交当前变形
            commitWarp();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            switch (view.getId()) {
                case R.id.mTopImage: {
                    // 拉上点时，保持底点不变
                    float dy = event.getRawY() - touchDownY;
                    int height = (int) (touchDownHeight - dy);
                    // Example: height 400 at translationY 100, dragged up 50 px, gives dy -50,
                    // height 450 and translationY 50; the upper limit of 500 keeps the new top at
                    // or below 0.
                    if (height >= minHeight && height <= touchDownTranslationY + touchDownHeight) {
                        cropFrame.getLayoutParams().height = height;
                        cropFrame.setTranslationY(touchDownTranslationY + dy);
                        cropFrame.requestLayout();
                    }
                    break;
                }
                case R.id.mBottomImage: {
                    // 拉下点时，保持顶点不变
                    float raw = (float) (event.getRawY() + touchDownHeight - touchDownY);
                    int height = (int) raw;
                    // Height grows by the finger's vertical travel; the upper limit keeps the
                    // bottom edge at or above containerHeight's boundary from the unchanged top.
                    if (height >= minHeight && height <= containerHeight - touchDownTranslationY) {
                        cropFrame.getLayoutParams().height = height;
                        cropFrame.requestLayout();
                    }
                    break;
                }
                case R.id.mLeftImage: {
                    // 拉左点时，保持右点不变
                    float dx = (float) (event.getRawX() - touchDownX);
                    int width = (int) (touchDownWidth - dx);
                    // The limit touchDownWidth + touchDownTranslationX keeps the new left edge
                    // (touchDownTranslationX + dx) at or above 0, while the right edge stays put.
                    if (width >= minWidth && width <= touchDownWidth + touchDownTranslationX) {
                        cropFrame.getLayoutParams().width = width;
                        cropFrame.setTranslationX(touchDownTranslationX + dx);
                        cropFrame.requestLayout();
                    }
                    break;
                }
                case R.id.mRightImage: {
                    // 拉右点时，保持左点不变
                    float raw = (float) (event.getRawX() + touchDownWidth - touchDownX);
                    int width = (int) raw;
                    if (width >= minWidth && width <= containerWidth - touchDownTranslationX) {
                        cropFrame.getLayoutParams().width = width;
                        cropFrame.requestLayout();
                    }
                    break;
                }
                case R.id.mCenterImage: {
                    // 拉中点时，全部方向上移动，但不超出画布
                    float tx = (float) (event.getRawX() + touchDownTranslationX - touchDownX);
                    float ty = (float) (event.getRawY() + touchDownTranslationY - touchDownY);
                    // Each axis is clamped on its own: an out-of-range x leaves translationX
                    // unchanged while y still follows the finger.
                    if (tx >= 0.0f && tx <= containerWidth - touchDownWidth) {
                        cropFrame.setTranslationX(tx);
                    }
                    if (ty >= 0.0f && ty <= containerHeight - touchDownHeight) {
                        cropFrame.setTranslationY(ty);
                    }
                    break;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 松手时恢复底部工具栏并启用进度条
            bottomUtils.setVisibility(View.VISIBLE);
            seekBar.setEnabled(true);
        }
        // Returns true so the handle keeps receiving MOVE and UP events for this gesture.
        return true;
    }

    /**
     * 从历史记录恢复一步：bitmap 为该步保存的位图（处理后会被回收），
     * oldStep 为原步骤，newStep 为目标步骤
     */
    @Override
    public final void onStepChanged(Bitmap bitmap, int oldStep, int newStep) {
        if (bitmap != null) {
            // Moves forward only when the target lies beyond what is painted. The saved bitmap is
            // the region as it was before its warp, so it is warped again with history[newStep -
            // 1], which is the snapshot of step newStep.
            if (newStep > oldStep && appliedStep < newStep) {
                // 前进：对保存的位图重做网格变形，并画到 workingBitmap 上
                Bitmap result = Bitmap.createBitmap(
                        bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // Guarantees a mutable bitmap before a Canvas is built on it.
                if (!result.isMutable()) {
                    Bitmap mutable = result.copy(Bitmap.Config.ARGB_8888, true);
                    result.recycle();
                    result = mutable;
                }
                Canvas canvas = new Canvas(result);
                MeshSnapshot snapshot = (MeshSnapshot) history.get(newStep - 1);
                canvas.drawBitmapMesh(bitmap, snapshot.meshColumns, snapshot.meshRows,
                        snapshot.verts, 0, null, 0, null);
                // Drawn at the snapshot's offset, so only that region of workingBitmap changes.
                workingCanvas.drawBitmap(result, snapshot.offsetX, snapshot.offsetY, null);
                result.recycle();
                appliedStep = newStep;
                currentStep = newStep;
            } else if (newStep < oldStep && newStep < appliedStep) {
                // 回退：直接用保存的位图覆盖对应区域
                workingCanvas.drawBitmap(bitmap,
                        ((MeshSnapshot) history.get(newStep)).offsetX,
                        ((MeshSnapshot) history.get(newStep)).offsetY,
                        null);
                appliedStep = newStep;
                currentStep = newStep;
            }
            // The invalidate and the recycle run even when neither branch matched.
            scaleView.invalidate();
            bitmap.recycle();
        } else {
            // With no bitmap, the currentStep change that onClick made before the load is
            // reverted, so currentStep equals appliedStep again and the buttons respond.
            currentStep = oldStep;
        }
    }

    @Override
    public final void closeEditor() {
        // Same teardown as the cancel button: it frees workingBitmap, removes the frame and its
        // children, empties history and hands the UI back to the activity.
        workingBitmap.recycle();
        cropFrame.removeAllViews();
        pageLayout.removeView(cropFrame);
        history.clear();
        seekbarContainer.setVisibility(View.GONE);
        activity.toolsLayout.setVisibility(View.VISIBLE);
        activity.restoreMainUi();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // ── 取消：关闭编辑器 ──────────────────────────────────────────
            case R.id.mCancelButton:
                workingBitmap.recycle();
                cropFrame.removeAllViews();
                pageLayout.removeView(cropFrame);
                history.clear();
                seekbarContainer.setVisibility(View.GONE);
                activity.toolsLayout.setVisibility(View.VISIBLE);
                activity.restoreMainUi();
                break;

            // ── 完成：提交 workingBitmap ─────────────────────────────────
            case R.id.mDoneButton:
                // workingBitmap already holds any uncommitted warp, because each progress change
                // draws straight onto it.
                activity.saveResult(workingBitmap);
                break;

            // ── 重做步骤 ─────────────────────────────────────────────────
            case R.id.mRedoButton:
                // Acts only when no load is pending and a saved step lies above. Example: after
                // three commits and two undos, currentStep is 1 and maxStep is 3, so redo loads
                // step 2.
                if (currentStep == appliedStep && currentStep < maxStep) {
                    // An active warp is committed instead of redoing; if its progress is non-zero,
                    // the commit discards the steps above, so maxStep drops to the new step and
                    // nothing is left to redo.
                    if (warpActive) {
                        // 变形尚未提交时，先提交
                        commitWarp();
                    } else {
                        // 否则前进一步，从历史记录恢复
                        currentStep++;
                        // Loads the image saved for the new currentStep; onStepChanged warps it
                        // again with that step's mesh.
                        EditHistory.loadStep(
                                currentStep - 1,
                                currentStep,
                                activity,
                                this,
                                StepNameBuilder.build(
                                        new StringBuilder("tool_"), currentStep, ".png"));
                    }
                }
                break;

            // ── 撤销步骤 ─────────────────────────────────────────────────
            case R.id.mUndoButton:
                // 先提交当前变形
                commitWarp();
                // This check runs after the commit, so a just-committed warp is the first step
                // undone.
                if (currentStep == appliedStep && currentStep > 0) {
                    currentStep--;
                    // Passes oldStep as currentStep + 1 together with that step's file, which
                    // holds the region as it was before that step's warp.
                    EditHistory.loadStep(
                            currentStep + 1,
                            currentStep,
                            activity,
                            this,
                            new StringBuilder("tool_").append(currentStep + 1).append(".png").toString());
                }
                break;
        }
    }

    /** 提交当前变形，作为一个撤销/重做步骤保存 */
    public final void commitWarp() {
        // Zero progress records no step, but warpActive is still cleared, so the next seek touch
        // starts a new region.
        if (warpActive) {
            warpActive = false;
            if (seekBar.getProgress() != 0L) {
                appliedStep++;
                // 删除当前步骤之后的重做记录
                for (int i = appliedStep; i <= maxStep; i++) {
                    activity.deleteFile("tool_" + i + ".png");
                    history.remove(history.size() - 1);
                }
                currentStep = maxStep = appliedStep;
                // The copy is the region before any warp, since cropBitmap is only the source of
                // drawBitmapMesh and is never drawn into.
                Bitmap snapshot = cropBitmap.copy(Bitmap.Config.ARGB_8888, true);
                cropBitmap.recycle();
                history.add(new MeshSnapshot(
                        meshVertices.clone(), cropOffsetX, cropOffsetY, meshColumns, meshRows));
                // The slider returns to 0; because warpActive is now false, the next drag builds a
                // fresh region and mesh.
                seekBar.setProgress(0.0D);
                String fileName = StepNameBuilder.build(
                        new StringBuilder().append("tool_"), appliedStep, ".png");
                // new Handler() binds to the calling thread's looper; the file is written on the
                // steps' thread, before any later read of a step.
                Handler handler = new Handler();
                EditHistory.STEPS.execute(
                        new MaskBitmapSaveTask(this, fileName, snapshot, handler));
            }
        }
    }

    @Override
    public final void onScaleEnd() {
        // Panning or zooming changes the image matrix that onStartTrackingTouch uses to map the
        // frame to bitmap pixels, so the current warp is committed first.
        commitWarp();
    }

    public BodyWarpEditor2(Bitmap bitmap, JustCheckActivity activity, ScaleImage scaleView) {
        this.originalBitmap = bitmap;
        this.activity = activity;
        this.scaleView = scaleView;
        bottomUtils = (ConstraintLayout) activity.findViewById(R.id.mBottomUtils);
        cancelButton = (ImageView) this.activity.findViewById(R.id.mCancelButton);
        doneButton = (ImageView) this.activity.findViewById(R.id.mDoneButton);
        pageLayout = (ConstraintLayout) this.activity.findViewById(R.id.page);
        seekbarContainer = (LinearLayout) this.activity.findViewById(R.id.seekbarWithTwoIcon);
        seekBar = (StartPointSeekBar) this.activity.findViewById(R.id.SWTI_seekbar);
        ((ImageView) this.activity.findViewById(R.id.SWTI_1)).setImageResource(R.drawable.slim);
        ((ImageView) this.activity.findViewById(R.id.SWTI_2)).setImageResource(R.drawable.slim);
        this.activity.editMode = false;
        // A mutable copy is edited, while originalBitmap stays as it is for the compare button.
        workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        workingCanvas = new Canvas(workingBitmap);
        // Posted on the calling thread's looper after one second; the task builds the frame, reads
        // scaleView's size and wires every listener this class relies on.
        new Handler().postDelayed(new EditorLayoutTask(this), 1000L);
    }

    /** 进度条监听：按进度变形裁切框内的网格 */
    public StartPointSeekBar.SeekBarListener seekListener = new StartPointSeekBar.SeekBarListener() {

        /** 变形未生效时把进度归零，并重新显示裁切框 */
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final void onStopTrackingTouch() {
            // If no warp is active, for example because the region was under 50 px, nothing was
            // applied and the slider snaps back to 0.
            if (!warpActive) {
                seekBar.setProgress(0.0D);
            }
            cropFrame.setVisibility(View.VISIBLE);
        }

        /** 按进度变化量移动网格顶点，并把变形结果画到 workingBitmap 上 */
        @Override
        public final void onProgressChanged(long progress) {
            if (warpActive) {
                // 与上次进度的差值
                long delta = lastSeekTime - progress;
                lastSeekTime = progress;
                // Only the x entries at even indices move; every y stays on its grid row.
                for (int i = 0; i < vertexCount; i += 2) {
                    meshVertices[i] = meshDeltas[i] * delta / 50.0F + meshVertices[i];
                }
                // Each change redraws from the unchanged cropBitmap, so the result depends only on
                // the current vertices and not on earlier redraws.
                Bitmap panel = Bitmap.createBitmap(cropBitmap.getWidth(), cropBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                if (!panel.isMutable()) {
                    Bitmap copy = panel.copy(Bitmap.Config.ARGB_8888, true);
                    panel.recycle();
                    panel = copy;
                }
                Canvas canvas = new Canvas(panel);
                canvas.drawBitmapMesh(cropBitmap, meshColumns, meshRows, meshVertices, 0, null, 0, null);
                workingCanvas.drawBitmap(panel, (float) cropOffsetX, (float) cropOffsetY, null);
                panel.recycle();
            }
        }

        /**
         * 隐藏裁切框；若尚未开始变形，则从裁切框对应区域复制位图，
         * 建立网格并计算各顶点的变形系数
         */
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final void onStartTrackingTouch() {
            // The mesh is built when the finger goes down, so the moves of that drag warp it.
            cropFrame.setVisibility(View.INVISIBLE);
            if (warpActive) {
                return;
            }
            lastSeekTime = 0L;
            scaleView.getImageMatrix().getValues(matrixValues);
            // Maps the frame from view to bitmap pixels by undoing the image matrix's scale
            // (indices 0 and 4) and translation (2 and 5). Example: scale 0.5, translation 20 and
            // frame translationX 120 give cropOffsetX 200; a frame width of 100 gives frameW 200.
            cropOffsetX = Math.round((cropFrame.getTranslationX() - matrixValues[2]) / matrixValues[0]);
            cropOffsetY = Math.round((cropFrame.getTranslationY() - matrixValues[5]) / matrixValues[4]);
            int frameW = Math.round(cropFrame.getWidth() / matrixValues[0]);
            int frameH = Math.round(cropFrame.getHeight() / matrixValues[4]);
            float originX = (float) frameW / 2.0F;
            float originY = (float) frameH / 2.0F;
            // 裁切框超出位图左边时，变形中心随之左移
            float adjustedX;
            // Example: cropOffsetX -40 with frameW 200 gives width 160 and a centre 60 from the
            // new left edge, which is the same image column as before the trim.
            if (cropOffsetX < 0) {
                frameW += cropOffsetX;
                adjustedX = cropOffsetX + originX;
                cropOffsetX = 0;
            } else {
                adjustedX = originX;
            }
            // 裁切框超出位图上边时，记下被截去的高度
            float adjustedY;
            // adjustedY keeps the sine phase tied to the untrimmed frame: with cropOffsetY -40,
            // row 0 of the crop is row 40 of the frame.
            if (cropOffsetY < 0) {
                adjustedY = -cropOffsetY;
                frameH += cropOffsetY;
                cropOffsetY = 0;
            } else {
                adjustedY = 0.0F;
            }
            // Overflow past the right or bottom edge of the bitmap is trimmed here without moving
            // the centre.
            int width = Math.min(frameW, workingBitmap.getWidth() - cropOffsetX);
            int height = Math.min(frameH, workingBitmap.getHeight() - cropOffsetY);
            // 裁切区域小于 50 像素时不进行变形
            if (width < 50 || height < 50) {
                return;
            }
            cropBitmap = Bitmap.createBitmap(workingBitmap, cropOffsetX, cropOffsetY, width, height);
            // 网格固定 10 列，行数为高度 / 10，最多 30 行
            meshColumns = 10;
            float cellWidth = (float) width / meshColumns;
            // A height of at least 50 gives at least 5 rows. Example: height 200 gives 20 rows of
            // 10 px and vertexCount 21 * 11 * 2 = 462, while height 600 gives 30 rows of 20 px.
            meshRows = Math.min(height / 10, 30);
            float cellHeight = (float) height / meshRows;
            vertexCount = (meshRows + 1) * ((meshColumns + 1) * 2);
            meshVertices = new float[vertexCount];
            meshDeltas = new float[vertexCount];
            for (int i = 0; i < vertexCount; i += 2) {
                int gridIndex = i / 2;
                int col = gridIndex % (meshColumns + 1);
                float posX = (float) col * cellWidth;
                float posY = (float) (gridIndex / (meshColumns + 1)) * cellHeight;
                meshVertices[i] = posX;
                meshVertices[i + 1] = posY;
                // 瘦身只影响中间列；左右两列为固定边，不动
                if (col != 0 && col != meshColumns) {
                    float deltaX = posX - adjustedX;
                    float deltaY = posY + adjustedY;
                    // sin(pi * y / full frame height) is 0 at the frame's top and bottom and
                    // largest halfway. The coefficient scales with distance from the centre and
                    // has opposite signs on each side, so positive progress moves both sides
                    // toward the centre.
                    float offset = (float) Math.sin(deltaY * Math.PI / (originY * 2.0F)) * cellWidth;
                    meshDeltas[i] = deltaX * offset / originX;
                }
            }
            // Set last, so the early returns above leave warpActive false; progress changes then
            // do nothing and onStopTrackingTouch resets the slider.
            warpActive = true;
        }
    };
}
