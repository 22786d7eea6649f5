/*
 * Finishes setting up the chest warp tool after the editor's views can be measured. It points the
 * zoomable image at the editable bitmap copy and derives the ring's size limits. It builds a
 * transparent overlay that holds the ring image and its resize handle, and wires touch, click and
 * seek-bar listeners back to the BodyWarpEditor. Every result is written into that editor's public
 * fields, which its touch and seek handlers read afterwards.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ad.pic.collage.maker.photo.editor.app.R;

public final class BodyEditorInitializer implements Runnable {
    public final BodyWarpEditor editor;

    public BodyEditorInitializer(BodyWarpEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        this.editor.scaleImage.setImageBitmap(this.editor.originalBitmap);
        this.editor.scaleImage.setOnScaleAndMoveInterface(this.editor);
        float minSide = Math.min(this.editor.sourceBitmap.getHeight(), this.editor.sourceBitmap.getWidth());
        // Largest ring side in screen pixels is the bitmap's shorter side at the image's fitted
        // scale; e.g. a 1200x1600 bitmap at scale 0.5 gives 600.
        this.editor.maxSize = (int) (minSide * this.editor.scaleImage.getCalculatedMinScale());
        // Measured sizes are read here, which is why the editor posts this runnable with a delay
        // instead of running it in its constructor; they bound every later drag and resize.
        this.editor.viewWidth = this.editor.scaleImage.getMeasuredWidth();
        this.editor.viewHeight = this.editor.scaleImage.getMeasuredHeight();
        this.editor.activity.mainMenuActive = false;
        // -2 is WRAP_CONTENT, so the overlay takes the size of its children.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, -2);
        this.editor.editorLayout = new ConstraintLayout(this.editor.activity);
        this.editor.editorLayout.setLayoutParams(layoutParams);
        this.editor.editorLayout.setBackgroundColor(0);
        Drawable arrowsDrawable = this.editor.activity.getResources().getDrawable(R.drawable.enhance_arrows_button);
        this.editor.minSize = (int) Math.min(arrowsDrawable.getIntrinsicWidth() * 2.5F, this.editor.maxSize);
        // The start size is half the midpoint of the limits: a 40 px arrows icon gives minSize
        // 100, and with maxSize 600 the ring starts at (100 + 600) * 0.25 = 175.
        this.editor.ringSize = this.editor.minSize != this.editor.maxSize ? (int) ((this.editor.minSize + this.editor.maxSize) * 0.25F) : this.editor.minSize;
        this.editor.circleImage = new ImageView(this.editor.activity);
        this.editor.circleImage.setImageResource(R.drawable.circle);
        this.editor.circleLayoutParams = new ConstraintLayout.LayoutParams(this.editor.ringSize, this.editor.ringSize);
        this.editor.circleImage.setLayoutParams(this.editor.circleLayoutParams);
        this.editor.circleImage.setId(R.id.mCircleImage);
        this.editor.resizeHandle = new ImageView(this.editor.activity);
        this.editor.resizeHandle.setImageDrawable(arrowsDrawable);
        this.editor.resizeHandle.setColorFilter(ContextCompat.getColor(this.editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);
        // circleLayoutParams is reassigned here, so from now on the field holds the handle's
        // circle-constraint parameters, which onTouch and closeEditor change.
        this.editor.circleLayoutParams = new ConstraintLayout.LayoutParams(-2, -2);
        // ConstraintLayout measures circleAngle clockwise from the top, so 135 puts the handle at
        // the ring's lower-right edge, the point that onTouch recomputes with the factor
        // 0.8535534.
        this.editor.circleLayoutParams.circleAngle = 135.0F;
        this.editor.circleLayoutParams.circleConstraint = this.editor.circleImage.getId();
        this.editor.circleLayoutParams.circleRadius = this.editor.ringSize / 2;
        this.editor.resizeHandle.setLayoutParams(this.editor.circleLayoutParams);
        this.editor.resizeHandle.setId(R.id.mResizeImage);
        this.editor.editorLayout.addView(this.editor.circleImage);
        this.editor.editorLayout.addView(this.editor.resizeHandle);
        // Centres the overlay on the image view; e.g. width 1080 and ring 175 give (1080 - 175) /
        // 2 = 452 after integer division.
        this.editor.editorLayout.setTranslationX((this.editor.scaleImage.getMeasuredWidth() - this.editor.ringSize) / 2);
        this.editor.editorLayout.setTranslationY((this.editor.scaleImage.getMeasuredHeight() - this.editor.ringSize) / 2);
        // Index 1 places the overlay right after the page's first child in drawing order.
        this.editor.pageLayout.addView(this.editor.editorLayout, 1);
        this.editor.editorLayout.setOnTouchListener(this.editor);
        this.editor.resizeHandle.setOnTouchListener(this.editor);
        // Drawing through this canvas changes originalBitmap, the bitmap the image view shows, so
        // every warp frame appears without setting the image again.
        this.editor.editCanvas = new Canvas(this.editor.originalBitmap);

        this.editor.activity.redoButton.setOnClickListener(this.editor);
        this.editor.activity.undoButton.setOnClickListener(this.editor);

        this.editor.cancelButton.setOnClickListener(this.editor);
        this.editor.doneButton.setOnClickListener(this.editor);
        ((TextView) this.editor.activity.findViewById(R.id.txttitle)).setText(this.editor.activity.getResources().getString(R.string.chest));
        // onProgressChanged divides progress by 75, so the ends give two thirds of the full offset.
        this.editor.seekBar.minValue = -50.0D;
        this.editor.seekBar.maxValue = 50.0D;
        this.editor.seekBar.setProgress(0.0D);
        this.editor.seekBar.setOnSeekBarChangeListener(this.editor.seekListener);
        this.editor.seekbarContainer.setVisibility(View.VISIBLE);
        // Removes the click listener from the activity's scaleImage while this tool is open.
        this.editor.activity.scaleImage.setOnClickListener(null);
        this.editor.activity.toolsLayout.setVisibility(View.GONE);
        // Starts with no pending warp region, so the first seek-bar touch builds one.
        if (this.editor.modified) {
            this.editor.modified = false;
        }

        // Releases any earlier region snapshot before editing starts.
        if (this.editor.workBitmap != null) {
            this.editor.workBitmap.recycle();
        }

    }
}
