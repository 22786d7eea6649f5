/*
 * Lets the user pick a horizontal band of the picture and stretch or squeeze it vertically, with
 * undo and redo. onTouch moves the band's top edge, bottom edge or whole body inside sourceBitmap,
 * keeping overlayLayout and resizedImage lined up with it. Holding the StartPointSeekBar cuts top,
 * band and bottom slices. Each slider change rescales the band, and on release the slices are
 * redrawn on drawCanvas with the outer parts moved out or in by the same number of rows.
 * commitEdit records each finished edit as an EditStep plus a saved band image. Undo replays that
 * record through EditHistory.loadStep and onStepChanged, redo rebuilds it directly, and Done crops
 * the padding away and hands the result to the activity.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.support.RecycleBitmapSaveTask;

import java.util.ArrayList;

/**
 * Its geometry fields are shared by the seek listener, onTouch and the history callbacks. midTop,
 * regionHeight and topMargin describe the committed band and padding in sourceBitmap rows, while
 * topOffset, savedTop and tempHeight hold the pending values during a slider edit.
 */
public final class BodyEditorPanel
        implements JustCheckActivity.ActivityCallback, View.OnClickListener, EditHistory.StepListener, ScaleImage.TouchHandler {
    public final int density;
    public ImageView resizedImage;
    /**
     * Row in sourceBitmap where the selected band starts; onTouch keeps it between topMargin and
     * the sourceBitmap height minus topMargin minus regionHeight.
     */
    public int midTop;
    /**
     * While the slider is held, savedTop and tempHeight are the pending band top and height; after
     * onStopTrackingTouch swaps them they hold the previous committed values instead.
     */
    public int savedTop;
    public int tempHeight;
    /**
     * Band height in rows; touch edits never shrink it below twice touchSlop.
     */
    public int regionHeight;
    /**
     * Added to midTop times the view's minimum scale, minus offsetY, to place overlayLayout over
     * the band.
     */
    public float translationBase;
    /**
     * Last slider value accepted by onProgressChanged; put back on the seek bar at release and
     * reset to zero when an edit ends.
     */
    public int progress;
    public float lastTouchY;
    public boolean isDragging;
    /**
     * 0 drags the top edge, 1 moves the whole band, 2 drags the bottom edge, -1 ignores the
     * gesture.
     */
    public int dragMode;

    public JustCheckActivity activity;
    public ScaleImage scaleView;
    public ConstraintLayout overlayLayout;
    public ConstraintLayout pageLayout;
    public LinearLayout seekbarContainer;
    public LinearLayout controlsLayout;
    public Bitmap original;
    /**
     * Every slice is cut from this bitmap; Done keeps only the rows between topMargin at each end.
     */
    public Bitmap sourceBitmap;
    public Bitmap previewBitmap;

    public ImageView cancelButton, doneButton, topImage, bottomImage, middleImage;
    /**
     * topBitmap, croppedBitmap and bottomBitmap are the slices above, inside and below the band,
     * cut when an edit starts; lowerBitmap is the band rescaled to tempHeight. All four are
     * recycled when the edit ends.
     */
    public Bitmap topBitmap, bottomBitmap, croppedBitmap, lowerBitmap;
    public StartPointSeekBar seekBar;
    public Canvas drawCanvas;
    /**
     * One EditStep per committed edit, read by index from the step counters; commitEdit trims it
     * before adding.
     */
    public ArrayList steps;
    /**
     * touchSlop is both the grab distance around band edges and half the minimum band height;
     * stepDistance is the row change per band end at a slider value of 50.
     */
    public int topMargin, cropHeight, spacing, stepDistance, offsetY, touchSlop, topOffset;

    public BodyEditorPanel(Bitmap bitmap, JustCheckActivity justCheckActivity, ScaleImage scaleImage) {
        // Screen density rounded to a whole number, e.g. 2.75 gives 3.
        this.density = Math.round(Resources.getSystem().getDisplayMetrics().density);
        this.steps = new ArrayList();
        // The slider edits in three phases: start cuts the slices, progress rescales the band, and
        // stop redraws, then either drops a no-op edit or leaves it pending for commitEdit.
        this.seekListener = new StartPointSeekBar.SeekBarListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public final void onStopTrackingTouch() {
                // Band dragging comes back only once the slider is released.
                BodyEditorPanel.this.scaleView.setOnTouchInterface(BodyEditorPanel.this);
                // The canvas is wiped to transparent first, then top slice, scaled band and bottom
                // slice are drawn in order, so the outer parts sit shifted by the rows the band
                // gained or lost.
                BodyEditorPanel.this.drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                if (BodyEditorPanel.this.topBitmap != null) {
                    BodyEditorPanel.this.drawCanvas.drawBitmap(BodyEditorPanel.this.topBitmap, 0.0f, BodyEditorPanel.this.topOffset, null);
                }
                BodyEditorPanel.this.drawCanvas.drawBitmap(BodyEditorPanel.this.lowerBitmap, 0.0f, BodyEditorPanel.this.savedTop, null);
                if (BodyEditorPanel.this.bottomBitmap != null) {
                    BodyEditorPanel.this.drawCanvas.drawBitmap(BodyEditorPanel.this.bottomBitmap, 0.0f, BodyEditorPanel.this.savedTop + BodyEditorPanel.this.tempHeight, null);
                }
                // Pending values equal the committed ones, so there is nothing to record: the
                // slices are freed and the edit ends.
                if (BodyEditorPanel.this.savedTop == BodyEditorPanel.this.midTop && BodyEditorPanel.this.tempHeight == BodyEditorPanel.this.regionHeight) {
                    BodyEditorPanel.this.isEditing = false;
                    BodyEditorPanel.this.progress = 0;
                    if (BodyEditorPanel.this.topBitmap != null) {
                        BodyEditorPanel.this.topBitmap.recycle();
                    }
                    BodyEditorPanel.this.croppedBitmap.recycle();
                    BodyEditorPanel.this.lowerBitmap.recycle();
                    if (BodyEditorPanel.this.bottomBitmap != null) {
                        BodyEditorPanel.this.bottomBitmap.recycle();
                    }
                } else {
                    // Each of these lines swaps two fields: the sum uses the old values, the inner
                    // assignment stores the old left value on the right, and subtracting it leaves
                    // the old right value; int wraparound keeps this correct even on overflow.
                    // Afterwards topMargin, midTop and regionHeight describe the edited picture
                    // and the pending fields keep the earlier ones for EditStep.
                    BodyEditorPanel.this.topMargin = BodyEditorPanel.this.topOffset + BodyEditorPanel.this.topMargin - (BodyEditorPanel.this.topOffset = BodyEditorPanel.this.topMargin);
                    BodyEditorPanel.this.midTop = BodyEditorPanel.this.savedTop + BodyEditorPanel.this.midTop - (BodyEditorPanel.this.savedTop = BodyEditorPanel.this.midTop);
                    BodyEditorPanel.this.regionHeight = BodyEditorPanel.this.tempHeight + BodyEditorPanel.this.regionHeight - (BodyEditorPanel.this.tempHeight = BodyEditorPanel.this.regionHeight);
                    // Overlay and resizedImage follow the new band.
                    BodyEditorPanel.this.overlayLayout.setTranslationY(BodyEditorPanel.this.translationBase + BodyEditorPanel.this.scaleView.getCalculatedMinScale() * BodyEditorPanel.this.midTop - BodyEditorPanel.this.offsetY);
                    BodyEditorPanel.this.resizedImage.getLayoutParams().height = (int) (BodyEditorPanel.this.regionHeight * BodyEditorPanel.this.scaleView.getCalculatedMinScale());
                    BodyEditorPanel.this.resizedImage.requestLayout();
                }
                // The thumb stays where it was released while the edit is pending; after a no-op
                // it returns to zero.
                BodyEditorPanel.this.seekBar.setProgress(BodyEditorPanel.this.progress);
                BodyEditorPanel.this.scaleView.invalidate();
                BodyEditorPanel.this.overlayLayout.setVisibility(View.VISIBLE);
                BodyEditorPanel.this.controlsLayout.setVisibility(View.INVISIBLE);
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public final void onStartTrackingTouch() {
                // onTouch must not move the band while the slider is held.
                BodyEditorPanel.this.scaleView.setOnTouchInterface(null);
                if (!BodyEditorPanel.this.isEditing) {
                    BodyEditorPanel.this.isEditing = true;
                    // Fixed once per edit from the committed height, e.g. 200 rows gives 20; later
                    // slider moves reuse it.
                    BodyEditorPanel.this.stepDistance = Math.round(BodyEditorPanel.this.regionHeight * 0.1f);
                    // A top slice exists only when rows lie between the padding and the band.
                    if (BodyEditorPanel.this.midTop > BodyEditorPanel.this.topMargin) {
                        BodyEditorPanel.this.topBitmap = Bitmap.createBitmap(BodyEditorPanel.this.sourceBitmap, 0, BodyEditorPanel.this.topMargin, BodyEditorPanel.this.original.getWidth(), BodyEditorPanel.this.midTop - BodyEditorPanel.this.topMargin);
                        BodyEditorPanel.this.topImage.setVisibility(View.VISIBLE);
                    } else {
                        BodyEditorPanel.this.topBitmap = null;
                        BodyEditorPanel.this.topImage.setVisibility(View.GONE);
                    }
                    BodyEditorPanel.this.croppedBitmap = Bitmap.createBitmap(BodyEditorPanel.this.sourceBitmap, 0, BodyEditorPanel.this.midTop, BodyEditorPanel.this.original.getWidth(), BodyEditorPanel.this.regionHeight);
                    // Rows below the band minus bottom padding taken as topMargin; e.g. height
                    // 1100, midTop 300, regionHeight 200, topMargin 50 leaves 550 rows.
                    if (((BodyEditorPanel.this.sourceBitmap.getHeight() - BodyEditorPanel.this.midTop) - BodyEditorPanel.this.regionHeight) - BodyEditorPanel.this.topMargin > 0) {
                        BodyEditorPanel.this.bottomBitmap = Bitmap.createBitmap(BodyEditorPanel.this.sourceBitmap, 0, BodyEditorPanel.this.midTop + BodyEditorPanel.this.regionHeight, BodyEditorPanel.this.original.getWidth(), (BodyEditorPanel.this.sourceBitmap.getHeight() - BodyEditorPanel.this.midTop) - BodyEditorPanel.this.regionHeight - BodyEditorPanel.this.topMargin);
                        BodyEditorPanel.this.bottomImage.setVisibility(View.VISIBLE);
                    } else {
                        BodyEditorPanel.this.bottomBitmap = null;
                        BodyEditorPanel.this.bottomImage.setVisibility(View.GONE);
                    }
                    // A second copy of the band: onProgressChanged recycles and replaces lowerBitmap,
                    // while croppedBitmap stays the unscaled source for every rescale.
                    BodyEditorPanel.this.lowerBitmap = Bitmap.createBitmap(BodyEditorPanel.this.sourceBitmap, 0, BodyEditorPanel.this.midTop, BodyEditorPanel.this.original.getWidth(), BodyEditorPanel.this.regionHeight);
                    BodyEditorPanel.this.topImage.setImageBitmap(BodyEditorPanel.this.topBitmap);
                    BodyEditorPanel.this.middleImage.setImageBitmap(BodyEditorPanel.this.croppedBitmap);
                    BodyEditorPanel.this.bottomImage.setImageBitmap(BodyEditorPanel.this.bottomBitmap);
                    // Pending values start equal to the committed ones, so a release without
                    // movement counts as no change.
                    BodyEditorPanel.this.topOffset = BodyEditorPanel.this.topMargin;
                    BodyEditorPanel.this.tempHeight = BodyEditorPanel.this.regionHeight;
                    BodyEditorPanel.this.savedTop = BodyEditorPanel.this.midTop;
                } else {
                    // Undoes the swap made in onStopTrackingTouch so the committed values are back in
                    // topMargin, midTop and regionHeight while editing continues. These three
                    // swaps must stay paired with those in onStopTrackingTouch.
                    BodyEditorPanel.this.topMargin = BodyEditorPanel.this.topOffset + BodyEditorPanel.this.topMargin - (BodyEditorPanel.this.topOffset = BodyEditorPanel.this.topMargin);
                    BodyEditorPanel.this.midTop = BodyEditorPanel.this.savedTop + BodyEditorPanel.this.midTop - (BodyEditorPanel.this.savedTop = BodyEditorPanel.this.midTop);
                    BodyEditorPanel.this.regionHeight = BodyEditorPanel.this.tempHeight + BodyEditorPanel.this.regionHeight - (BodyEditorPanel.this.tempHeight = BodyEditorPanel.this.regionHeight);
                }
                // Cleared for the duration of the drag; onStopTrackingTouch draws the full
                // composition again.
                BodyEditorPanel.this.drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                BodyEditorPanel.this.overlayLayout.setVisibility(View.INVISIBLE);
                BodyEditorPanel.this.controlsLayout.setVisibility(View.VISIBLE);
                BodyEditorPanel.this.controlsLayout.requestLayout();
            }

            @Override
            public final void onProgressChanged(long j) {
                // Ignored unless onStartTrackingTouch has cut the slices.
                if (BodyEditorPanel.this.isEditing) {
                    // Integer division truncates toward zero, e.g. stepDistance 20 and value 3
                    // give 1 row, value 50 gives 20, value -25 gives -10.
                    int i = (BodyEditorPanel.this.stepDistance * ((int) j)) / 50;
                    // Shrinking is accepted while the band stays at least twice touchSlop tall,
                    // growing only while topMargin has room for i rows at each end; a rejected
                    // value keeps the last accepted state.
                    if ((i <= 0 && (i * 2) + BodyEditorPanel.this.regionHeight >= BodyEditorPanel.this.touchSlop * 2) || (BodyEditorPanel.this.topMargin >= i && i > 0)) {
                        // Example: topMargin 50, midTop 300, regionHeight 200, i 10 gives
                        // topOffset 40, savedTop 290, tempHeight 220, so the band gains i rows at
                        // each end.
                        BodyEditorPanel.this.topOffset = BodyEditorPanel.this.topMargin - i;
                        BodyEditorPanel.this.savedTop = BodyEditorPanel.this.midTop - i;
                        BodyEditorPanel.this.tempHeight = BodyEditorPanel.this.regionHeight + (i * 2);
                        // The previous scaled band is freed and a new one is always made from
                        // croppedBitmap, so rescaling never compounds; a non-positive height
                        // leaves it null.
                        BodyEditorPanel.this.lowerBitmap.recycle();
                        BodyEditorPanel.this.progress = (int) j;
                        BodyEditorPanel.this.lowerBitmap = null;
                        if (BodyEditorPanel.this.tempHeight > 0) {
                            BodyEditorPanel.this.lowerBitmap = Bitmap.createScaledBitmap(BodyEditorPanel.this.croppedBitmap, BodyEditorPanel.this.original.getWidth(), BodyEditorPanel.this.tempHeight, true);
                        }
                        BodyEditorPanel.this.middleImage.setImageBitmap(BodyEditorPanel.this.lowerBitmap);
                    }
                }
            }
        };
        this.activity = justCheckActivity;
        this.original = bitmap;
        this.scaleView = scaleImage;
        ((ConstraintLayout) justCheckActivity.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.mBottomUtils)).setVisibility(View.INVISIBLE);
        this.cancelButton = this.activity.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.mCancelButton);
        this.doneButton = this.activity.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.mDoneButton);
        this.pageLayout = (ConstraintLayout) this.activity.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.page);
        this.seekbarContainer = (LinearLayout) this.activity.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.seekbarWithTwoIcon);
        this.seekBar = (StartPointSeekBar) this.activity.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.SWTI_seekbar);
        ((ImageView) this.activity.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.SWTI_1)).setImageResource(com.ad.pic.collage.maker.photo.editor.app.R.drawable.height_left_icon);
        ((ImageView) this.activity.findViewById(com.ad.pic.collage.maker.photo.editor.app.R.id.SWTI_2)).setImageResource(com.ad.pic.collage.maker.photo.editor.app.R.drawable.height_right_icon);
        // Padding is a tenth of the image height split evenly, e.g. 1000 rows gives cropHeight
        // 1100 and topMargin 50; this bounds how far edits can grow the band.
        this.cropHeight = Math.round(this.original.getHeight() * 1.1f);
        this.topMargin = (this.cropHeight - this.original.getHeight()) / 2;
        // The rest of the setup runs in HeightEditorInitTask one second later, on this thread's
        // Looper.
        new Handler().postDelayed(new HeightEditorInitTask(this), 1000L);
    }

    public StartPointSeekBar.SeekBarListener seekListener;

    /**
     * currentStep is the step shown, savedStep the last step whose load has finished, lastStep the
     * newest step redo can reach; undo and redo run only while currentStep equals savedStep, so a
     * pending load blocks further ones.
     */
    public int currentStep;
    public int lastStep;
    public int savedStep;
    public boolean isEditing;

    /**
     * Filled by commitEdit after the swap: topOffset, savedTop and tempHeight are the margin, band
     * top and height before the edit, topMargin the margin after it, so topOffset minus topMargin
     * is the growth per band end that undo and redo reverse or repeat.
     */
    public final class EditStep {
        public int topOffset;
        public int topMargin;
        public int tempHeight;
        public int savedTop;

        /**
         * The argument order differs from the field order; commitEdit passes its values in this
         * argument order.
         */
        public EditStep(int topOffset, int tempHeight, int savedTop, int topMargin) {
            this.topOffset = topOffset;
            this.topMargin = topMargin;
            this.tempHeight = tempHeight;
            this.savedTop = savedTop;
        }
    }

    /**
     * Called after an undo load with the saved pre-edit band. Using the EditStep at currentStep,
     * it cuts the top part from where it now starts (the new margin) and the bottom part from
     * where it now starts, redraws both at their old rows around the restored band, and restores
     * the committed geometry.
     */
    @Override
    public final void onStepChanged(Bitmap bitmap, int stepNumber, int totalSteps) {
        if (bitmap != null) {
            EditStep editStep = (EditStep) this.steps.get(this.currentStep);
            Bitmap topPart = editStep.savedTop > editStep.topOffset ?
                    Bitmap.createBitmap(this.sourceBitmap, 0, editStep.topMargin, this.original.getWidth(), editStep.savedTop - editStep.topOffset) : null;
            // Example: old top 300, height 200, margins 50 before and 40 after give 300 + 200 + 10
            // = 510, the first row below the stretched band.
            int bottomStart = editStep.savedTop + editStep.tempHeight - (editStep.topMargin - editStep.topOffset);
            Bitmap bottomPart = (this.sourceBitmap.getHeight() - editStep.savedTop) - editStep.tempHeight - editStep.topOffset > 0 ?
                    Bitmap.createBitmap(this.sourceBitmap, 0, bottomStart, this.original.getWidth(), (this.sourceBitmap.getHeight() - editStep.savedTop) - editStep.tempHeight - editStep.topOffset) : null;
            // Committed geometry goes back to its pre-edit values.
            this.topMargin = editStep.topOffset;
            this.midTop = editStep.savedTop;
            this.regionHeight = editStep.tempHeight;
            this.drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (topPart != null) {
                this.drawCanvas.drawBitmap(topPart, 0.0f, editStep.topOffset, null);
                topPart.recycle();
            }
            this.drawCanvas.drawBitmap(bitmap, 0.0f, editStep.savedTop, null);
            // The loaded bitmap is freed here once drawn.
            bitmap.recycle();
            if (bottomPart != null) {
                this.drawCanvas.drawBitmap(bottomPart, 0.0f, editStep.savedTop + editStep.tempHeight, null);
                bottomPart.recycle();
            }
            this.scaleView.invalidate();
            // Both counters take totalSteps, which makes them equal again and reopens undo and
            // redo.
            this.savedStep = totalSteps;
            this.currentStep = totalSteps;
            this.overlayLayout.setTranslationY(this.translationBase + this.scaleView.getCalculatedMinScale() * this.midTop - this.offsetY);
            this.resizedImage.getLayoutParams().height = (int) (this.regionHeight * this.scaleView.getCalculatedMinScale());
            this.resizedImage.requestLayout();
            return;
        }
        // With no bitmap, nothing is redrawn and only currentStep is set.
        this.currentStep = stepNumber;
    }

    /**
     * Removes both overlay layouts, resets the view's padding and scale type and closes the tool
     * without applying anything; the cancel button runs the same steps.
     */
    @Override
    public final void closeEditor() {
        this.steps.clear();
        this.overlayLayout.removeAllViews();
        this.pageLayout.removeView(this.overlayLayout);
        this.controlsLayout.removeAllViews();
        this.pageLayout.removeView(this.controlsLayout);
        this.scaleView.setPadding(0, 0, 0, 0);
        this.scaleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.scaleView.invalidate();
        this.activity.closeTool();
    }

    /**
     * Turns a pending slider edit into a history step and does nothing otherwise; touch, undo and
     * redo call it first so a pending edit is never lost or mixed with another.
     */
    public final void commitEdit() {
        if (this.isEditing) {
            this.isEditing = false;
            this.seekBar.setProgress(0.0d);
            this.progress = 0;
            // Example: savedStep 2 and lastStep 4 after two undos give step 3; tool_3 and tool_4
            // are deleted and two records dropped, then all three counters become 3.
            int step = ++this.savedStep;
            // Drop the redo history beyond the step being committed
            for (; step <= this.lastStep; step++) {
                this.activity.deleteFile("tool_" + step + ".png");
                this.steps.remove(this.steps.size() - 1);
            }
            this.currentStep = this.lastStep = this.savedStep;
            // Recorded after the swap in onStopTrackingTouch, so it holds the old band with the
            // new margin.
            this.steps.add(new EditStep(this.topOffset, this.tempHeight, this.savedTop, this.topMargin));
            String fileName = "tool_" + this.savedStep + ".png";
            // A mutable copy goes to the background save because croppedBitmap is recycled just
            // below; the file holds the unscaled pre-edit band that undo draws back.
            Bitmap copy = this.croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            EditHistory.STEPS.execute(new RecycleBitmapSaveTask(this, fileName, copy));
            if (this.topBitmap != null) {
                this.topBitmap.recycle();
            }
            this.croppedBitmap.recycle();
            if (this.bottomBitmap != null) {
                this.bottomBitmap.recycle();
            }
            this.lowerBitmap.recycle();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == com.ad.pic.collage.maker.photo.editor.app.R.id.mCancelButton) {
            this.steps.clear();
            this.overlayLayout.removeAllViews();
            this.pageLayout.removeView(this.overlayLayout);
            this.controlsLayout.removeAllViews();
            this.pageLayout.removeView(this.controlsLayout);
            this.scaleView.setPadding(0, 0, 0, 0);
            this.scaleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.scaleView.invalidate();
            this.activity.closeTool();
        } else if (viewId == com.ad.pic.collage.maker.photo.editor.app.R.id.mDoneButton) {
            // Cuts topMargin rows off both ends, relying on the bottom padding equalling
            // topMargin, which each edit keeps by moving both outer parts by the same count.
            Bitmap result = Bitmap.createBitmap(this.sourceBitmap, 0, this.topMargin, this.original.getWidth(), this.sourceBitmap.getHeight() - (this.topMargin * 2));
            // The activity's old bitmap is freed before replacement, and an immutable crop is
            // copied so the activity gets a mutable ARGB_8888 bitmap.
            this.activity.currentBitmap.recycle();
            if (!result.isMutable()) {
                this.activity.currentBitmap = result.copy(Bitmap.Config.ARGB_8888, true);
                this.original = this.activity.currentBitmap;
            } else {
                this.activity.currentBitmap = result;
                this.original = result;
            }
            this.activity.applyTool();
        } else if (viewId == com.ad.pic.collage.maker.photo.editor.app.R.id.mRedoButton && this.currentStep == this.savedStep && this.currentStep < this.lastStep) {
            // With an edit pending, redo only commits it, and that commit drops the redo history.
            if (!this.isEditing) {
                // The record at savedStep belongs to the next step: its old band is cut from the
                // current picture and scaled up or down to the edited height.
                EditStep editStep = (EditStep) this.steps.get(this.savedStep);
                Bitmap topPart = editStep.savedTop > editStep.topOffset ?
                        Bitmap.createBitmap(this.sourceBitmap, 0, editStep.topOffset, this.original.getWidth(), editStep.savedTop - editStep.topOffset) : null;
                Bitmap croppedPart = Bitmap.createBitmap(this.sourceBitmap, 0, editStep.savedTop, this.original.getWidth(), editStep.tempHeight);
                Bitmap bottomPart = (this.sourceBitmap.getHeight() - editStep.savedTop) - editStep.tempHeight - editStep.topOffset > 0 ?
                        Bitmap.createBitmap(this.sourceBitmap, 0, editStep.savedTop + editStep.tempHeight, this.original.getWidth(), (this.sourceBitmap.getHeight() - editStep.savedTop) - editStep.tempHeight - editStep.topOffset) : null;
                // Height is the old height minus twice (new margin minus old margin); e.g. old 200
                // with margins 50 then 40 gives 220, and midTop becomes 300 - 10 = 290.
                Bitmap scaledCropped = Bitmap.createScaledBitmap(croppedPart, this.original.getWidth(), editStep.tempHeight - ((editStep.topMargin - editStep.topOffset) * 2), true);
                croppedPart.recycle();
                this.topMargin = editStep.topMargin;
                this.midTop = editStep.savedTop + (editStep.topMargin - editStep.topOffset);
                this.regionHeight = editStep.tempHeight - ((editStep.topMargin - editStep.topOffset) * 2);
                this.drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                if (topPart != null) {
                    this.drawCanvas.drawBitmap(topPart, 0.0f, editStep.topMargin, null);
                    topPart.recycle();
                }
                this.drawCanvas.drawBitmap(scaledCropped, 0.0f, this.midTop, null);
                scaledCropped.recycle();
                if (bottomPart != null) {
                    this.drawCanvas.drawBitmap(bottomPart, 0.0f, this.midTop + this.regionHeight, null);
                    bottomPart.recycle();
                }
                this.scaleView.invalidate();
                // Redo finishes at once, so both counters advance together.
                this.savedStep++;
                this.currentStep++;
                this.overlayLayout.setTranslationY(this.translationBase + this.scaleView.getCalculatedMinScale() * this.midTop - this.offsetY);
                this.resizedImage.getLayoutParams().height = (int) (this.regionHeight * this.scaleView.getCalculatedMinScale());
                this.resizedImage.requestLayout();
                return;
            }
            commitEdit();
        } else if (viewId == com.ad.pic.collage.maker.photo.editor.app.R.id.mUndoButton) {
            // A pending edit is committed first, so undo steps back from it.
            commitEdit();
            if (this.currentStep == this.savedStep && this.currentStep > 0) {
                this.currentStep--;
                // currentStep drops before the load; until onStepChanged sets savedStep the two
                // differ and further undo and redo are ignored.
                EditHistory.loadStep(this.currentStep + 1, this.currentStep, this.activity, this, "tool_" + (this.currentStep + 1) + ".png");
            }
        }
    }

    /**
     * Action 0 picks a drag mode from where the finger lands, 1 applies the vertical movement
     * since the previous event, and 2 ends the drag and re-enables the slider.
     */
    @Override
    public final void onTouch(int action, float x, float y) {
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    this.isDragging = false;
                    this.seekBar.setEnabled(true);
                    this.resizedImage.setVisibility(View.INVISIBLE);
                }
            } else if (this.isDragging) {
                switch (this.dragMode) {
                    case 0: {
                        float deltaY = this.lastTouchY - y;
                        if (deltaY >= 0.0f) {
                            int previousHeight = this.regionHeight;
                            // Upward drag grows the band upward, capped so midTop never goes above
                            // topMargin; e.g. midTop 60, height 100, topMargin 50 allow at most
                            // 110.
                            this.regionHeight = Math.min((this.midTop + previousHeight) - this.topMargin, (int) (previousHeight + this.lastTouchY - y));
                            // The bottom edge stays fixed; the top moves by the growth.
                            this.midTop -= this.regionHeight - previousHeight;
                            this.resizedImage.getLayoutParams().height = (int) (this.regionHeight * this.scaleView.getCalculatedMinScale());
                            this.overlayLayout.setTranslationY(this.translationBase + this.scaleView.getCalculatedMinScale() * this.midTop - this.offsetY);
                        } else {
                            int previousHeight = this.regionHeight;
                            // Shrinking stops at twice touchSlop; beyond that the gesture becomes
                            // a bottom-edge drag, so moving further down grows the band from
                            // below.
                            if (this.lastTouchY + previousHeight - y >= this.touchSlop * 2) {
                                this.regionHeight = (int) (deltaY + previousHeight);
                                this.midTop = (previousHeight - this.regionHeight) + this.midTop;
                                this.resizedImage.getLayoutParams().height = (int) (this.regionHeight * this.scaleView.getCalculatedMinScale());
                                this.overlayLayout.setTranslationY(this.translationBase + this.scaleView.getCalculatedMinScale() * this.midTop - this.offsetY);
                            } else {
                                this.dragMode = 2;
                            }
                        }
                        this.resizedImage.requestLayout();
                        break;
                    }
                    case 1:
                        // The band moves without changing height, clamped between topMargin and
                        // the last start row that keeps it above the bottom padding.
                        if (this.lastTouchY - y > 0.0f) {
                            this.midTop = (int) Math.max(this.topMargin, this.midTop + y - this.lastTouchY);
                        } else {
                            this.midTop = (int) Math.min((this.sourceBitmap.getHeight() - this.topMargin) - this.regionHeight, this.midTop + y - this.lastTouchY);
                        }
                        this.overlayLayout.setTranslationY(this.translationBase + this.scaleView.getCalculatedMinScale() * this.midTop - this.offsetY);
                        break;
                    case 2: {
                        float deltaY = this.lastTouchY - y;
                        if (deltaY <= 0.0f) {
                            // Downward growth is capped at the bottom padding.
                            this.regionHeight = Math.min((this.sourceBitmap.getHeight() - this.topMargin) - this.midTop, (int) (this.regionHeight + y - this.lastTouchY));
                            this.resizedImage.getLayoutParams().height = (int) (this.regionHeight * this.scaleView.getCalculatedMinScale());
                        } else if (this.regionHeight - this.lastTouchY + y >= this.touchSlop * 2) {
                            this.regionHeight = (int) (this.regionHeight - deltaY);
                            this.resizedImage.getLayoutParams().height = (int) (this.regionHeight * this.scaleView.getCalculatedMinScale());
                        } else {
                            this.dragMode = 0;
                        }
                        this.resizedImage.requestLayout();
                        break;
                    }
                }
                // Updated in every mode, including -1, so each move is measured from the previous
                // event.
                this.lastTouchY = y;
            }
        } else {
            this.isDragging = true;
            this.seekBar.setEnabled(false);
            // A touch on or near the band commits any pending slider edit before the band can
            // change.
            if (y >= this.midTop - this.touchSlop && y <= this.midTop + this.regionHeight + this.touchSlop) {
                this.resizedImage.setVisibility(View.VISIBLE);
                commitEdit();
            }
            // Within touchSlop of the top edge gives 0, within touchSlop of the bottom edge 2,
            // between them 1, anywhere else -1; the top edge wins when the two windows overlap.
            if (y >= this.midTop - this.touchSlop && y <= this.midTop + this.touchSlop) {
                this.dragMode = 0;
            } else if (y <= this.midTop + this.touchSlop || y >= (this.midTop + this.regionHeight) - this.touchSlop) {
                if (y >= (this.midTop + this.regionHeight) - this.touchSlop && y <= this.midTop + this.regionHeight + this.touchSlop) {
                    this.dragMode = 2;
                } else {
                    this.dragMode = -1;
                }
            } else {
                this.dragMode = 1;
            }
            this.lastTouchY = y;
        }
    }
}
