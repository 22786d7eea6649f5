/*
 * Finishes BodyEditor's setup once, after the constructor's delay. It hands the working bitmap to
 * the image view and derives the circle's size limits from the view's measured size and minimum
 * scale. It then builds the circle-and-handle overlay centred on the view and wires the touch,
 * click and seek-bar listeners to the editor. It also creates the Canvas on workingBitmap that
 * later warps, undo and redo draw through. It writes straight into the editor's public fields, so
 * the editor methods that use them depend on this having run.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.pic.collage.maker.photo.editor.app.R;

import androidx.core.content.ContextCompat;

public final class EditorSetupTask implements Runnable {
  public final BodyEditor editor;

  public EditorSetupTask(BodyEditor editor) {
    this.editor = editor;
  }

  @Override
  public final void run() {
      editor.scaleImage.setImageBitmap(editor.workingBitmap);
      editor.scaleImage.setOnScaleAndMoveInterface(editor);
      int min = Math.min(editor.sourceBitmap.getHeight(), editor.sourceBitmap.getWidth());
      // The bitmap's shorter side at the view's minimum scale: a shorter side of 1000 at a scale
      // of 0.6 gives 600.
      editor.maxSize = (int) (min * editor.scaleImage.getCalculatedMinScale());
      editor.maxWidth = editor.scaleImage.getMeasuredWidth();
      editor.maxHeight = editor.scaleImage.getMeasuredHeight();
      editor.activity.mainMenuActive = false;
      editor.cropLayout = new ConstraintLayout(editor.activity);
      editor.cropLayout.setLayoutParams(new ConstraintLayout.LayoutParams(-2, -2));
      editor.cropLayout.setBackgroundColor(0);
      Drawable drawable =
              editor.activity.getResources().getDrawable(R.drawable.enhance_arrows_button);
      // 2.5 handle widths, but never above maxSize.
      editor.minSize = (int) Math.min(drawable.getIntrinsicWidth() * 2.5F, (float) editor.maxSize);
      BodyEditor editor = this.editor;
      int min2 = editor.minSize;
      // The starting diameter is 18% of minSize + maxSize, so 100 and 600 give 126; when both
      // limits are equal it is that value.
      editor.cropSize = min2 != editor.maxSize
              ? (int) ((min2 + this.editor.maxSize) * 0.18F) : min2;
      editor.circleImage = new ImageView(this.editor.activity);
      editor.circleImage.setImageResource(R.drawable.circle);
      editor.layoutParams = new ConstraintLayout.LayoutParams(editor.cropSize, editor.cropSize);
      editor.circleImage.setLayoutParams(editor.layoutParams);
      editor.circleImage.setId(R.id.mCircleImage);
      editor.resizeImage = new ImageView(editor.activity);
      editor.resizeImage.setImageDrawable(drawable);
      editor.resizeImage.setColorFilter(ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);
      // The resize handle is placed on the circle's edge, bottom right.
      editor.layoutParams = new ConstraintLayout.LayoutParams(-2, -2);
      editor.layoutParams.circleAngle = 135.0f;
      editor.layoutParams.circleConstraint = editor.circleImage.getId();
      editor.layoutParams.circleRadius = this.editor.cropSize / 2;
      editor.resizeImage.setLayoutParams(editor.layoutParams);
      editor.resizeImage.setId(R.id.mResizeImage);
      editor.cropLayout.addView(editor.circleImage);
      editor.cropLayout.addView(editor.resizeImage);
      editor.cropLayout.setTranslationX((editor.scaleImage.getMeasuredWidth() - editor.cropSize) / 2);
      editor.cropLayout.setTranslationY((editor.scaleImage.getMeasuredHeight() - editor.cropSize) / 2);
      // Index 1 makes the overlay the page's second child in drawing order.
      editor.page.addView(editor.cropLayout, 1);
      editor = this.editor;
      editor.cropLayout.setOnTouchListener(editor);
      editor = this.editor;
      editor.resizeImage.setOnTouchListener(editor);
      // From here on, warps and history steps draw into workingBitmap, which the image view shows.
      this.editor.canvas = new Canvas(this.editor.workingBitmap);
      this.editor.activity.undoButton.setOnClickListener(this.editor);
      this.editor.activity.redoButton.setOnClickListener(this.editor);
      this.editor.cancelButton.setOnClickListener(this.editor);
      this.editor.doneButton.setOnClickListener(this.editor);
      ((TextView) this.editor.activity.findViewById(R.id.txttitle))
              .setText(this.editor.activity.getResources().getString(R.string.enhance));
      editor = this.editor;
      // onProgressChanged divides progress by 75, so this range limits the warp to a third of each vertex
      // offset.
      editor.seekBar.minValue = -25.0;
      editor.seekBar.maxValue = 25.0;
      editor.seekBar.setProgress(0.0);
      editor = this.editor;
      editor.seekBar.setOnSeekBarChangeListener(editor.seekBarListener);
      this.editor.seekbarContainer.setVisibility(View.VISIBLE);
      this.editor.activity.scaleImage.setOnClickListener(null);
      this.editor.activity.toolsLayout.setVisibility(View.GONE);
      editor = this.editor;
      // Clears any earlier warp state, so the first seek-bar touch starts from a fresh snapshot.
      if (editor.editing) {
        editor.editing = false;
      }
      editor = this.editor;
      if (editor.cropBitmap != null) {
        editor.cropBitmap.recycle();
      }
  }
}
