/*
 * Builds the selection frame and wires up the editor as a delayed task posted by the editor's
 * constructor. It creates five handle images and three guide views in a ConstraintLayout, sizes
 * the frame to its minimum, centres it over the image view and sends every handle's touch events
 * to the editor. It then makes the mutable working copy and the canvas the warps draw on, hooks up
 * undo, redo, cancel, done and compare, and sets the seek bar range to −30 to 30. It reads the
 * image view's width and height, so that view must already be laid out.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.pic.collage.maker.photo.editor.app.R;

import androidx.core.content.ContextCompat;

public final class BodyWarpLayoutSetup implements Runnable {

  public final BodyWarpEditor3 owner;
  public BodyWarpLayoutSetup(BodyWarpEditor3 owner2) {
    owner = owner2;
  }

  @Override
  public void run() {
    owner.frameLayout = new ConstraintLayout(owner.activity);
    owner.topHandle   = new ImageView(owner.activity);
    owner.topHandle.setId(R.id.mTopImage);
    owner.topHandle.setImageResource(R.drawable.transform_up);
    // Each handle drawable is tinted with press_color in MULTIPLY mode.
    owner.topHandle.setColorFilter(ContextCompat.getColor(owner.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);
    owner.bottomHandle = new ImageView(owner.activity);
    owner.bottomHandle.setId(R.id.mBottomImage);
    owner.bottomHandle.setImageResource(R.drawable.transform_down);
    owner.bottomHandle.setColorFilter(ContextCompat.getColor(owner.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);
    owner.leftHandle  = new ImageView(owner.activity);
    owner.leftHandle.setId(R.id.mLeftImage);
    owner.leftHandle.setImageResource(R.drawable.transform_left);
    owner.leftHandle.setColorFilter(ContextCompat.getColor(owner.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);
    owner.rightHandle  = new ImageView(owner.activity);
    owner.rightHandle.setId(R.id.mRightImage);
    owner.rightHandle.setImageResource(R.drawable.transform_right);
    owner.rightHandle.setColorFilter(ContextCompat.getColor(owner.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);
    owner.centerHandle  = new ImageView(owner.activity);
    owner.centerHandle.setId(R.id.mCenterImage);
    owner.centerHandle.setImageResource(R.drawable.transform_move);
    owner.centerHandle.setColorFilter(ContextCompat.getColor(owner.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);
    View centerLine = new FrameLayout(owner.activity);
    centerLine.setId(R.id.centerLine);
    centerLine.setBackgroundResource(R.drawable.transform_line_center);
    View lineLeft = new FrameLayout(owner.activity);
    lineLeft.setId(R.id.lineLeft);
    lineLeft.setBackgroundResource(R.drawable.transform_line_left);
    View lineRight = new FrameLayout(owner.activity);
    lineRight.setId(R.id.lineRight);
    lineRight.setBackgroundResource(R.drawable.transform_line_right);
    // The minimum frame is four top-handle heights tall and three left-handle widths wide.
    // Example: 48 px drawables give a 144 × 192 frame.
    int height = owner.topHandle.getDrawable().getIntrinsicHeight();
    owner.minHeight = height * 4;
    owner.minWidth = owner.leftHandle.getDrawable().getIntrinsicWidth() * 3;
    // −2 is WRAP_CONTENT and a constraint target of 0 is the parent, so the move handle is centred
    // in the frame.
    ConstraintLayout.LayoutParams centerHandleParams = new ConstraintLayout.LayoutParams(-2, -2);
    centerHandleParams.leftToLeft = 0;
    centerHandleParams.rightToRight = 0;
    centerHandleParams.topToTop = 0;
    centerHandleParams.bottomToBottom = 0;
    owner.centerHandle.setLayoutParams(centerHandleParams);
    ConstraintLayout.LayoutParams topHandleParams = new ConstraintLayout.LayoutParams(-2, -2);
    topHandleParams.leftToLeft = 0;
    topHandleParams.rightToRight = 0;
    topHandleParams.topToTop = 0;
    owner.topHandle.setLayoutParams(topHandleParams);
    ConstraintLayout.LayoutParams bottomHandleParams = new ConstraintLayout.LayoutParams(-2, -2);
    bottomHandleParams.leftToLeft = 0;
    bottomHandleParams.rightToRight = 0;
    bottomHandleParams.bottomToBottom = 0;
    owner.bottomHandle.setLayoutParams(bottomHandleParams);
    ConstraintLayout.LayoutParams leftHandleParams = new ConstraintLayout.LayoutParams(-2, -2);
    // Constraining both sides to lineLeft's right edge centres the left handle on that edge;
    // vertically it is centred on centerLine.
    leftHandleParams.leftToRight = lineLeft.getId();
    leftHandleParams.rightToRight = lineLeft.getId();
    leftHandleParams.topToTop = centerLine.getId();
    leftHandleParams.bottomToBottom = centerLine.getId();
    owner.leftHandle.setLayoutParams(leftHandleParams);
    ConstraintLayout.LayoutParams rightHandleParams = new ConstraintLayout.LayoutParams(-2, -2);
    // Mirrors the left handle, centred on lineRight's left edge.
    rightHandleParams.leftToLeft = lineRight.getId();
    rightHandleParams.rightToLeft = lineRight.getId();
    rightHandleParams.topToTop = centerLine.getId();
    rightHandleParams.bottomToBottom = centerLine.getId();
    owner.rightHandle.setLayoutParams(rightHandleParams);
    // A height of 0 means match constraints. The centre line spans the frame, inset by half a
    // handle height at top and bottom, so it runs between the middles of the top and bottom
    // handles.
    ConstraintLayout.LayoutParams centerLineParams = new ConstraintLayout.LayoutParams(-2, 0);
    centerLineParams.leftToLeft = 0;
    centerLineParams.rightToRight = 0;
    centerLineParams.topToTop = 0;
    centerLineParams.bottomToBottom = 0;
    centerLineParams.bottomMargin = height / 2;
    centerLineParams.topMargin = height / 2;
    centerLine.setLayoutParams(centerLineParams);
    // The side lines take their height from centerLine; lineRight is also pinned to the frame's
    // right edge.
    ConstraintLayout.LayoutParams lineLeftParams = new ConstraintLayout.LayoutParams(-2, 0);
    lineLeftParams.topToTop = centerLine.getId();
    lineLeftParams.bottomToBottom = centerLine.getId();
    lineLeft.setLayoutParams(lineLeftParams);
    ConstraintLayout.LayoutParams lineRightParams = new ConstraintLayout.LayoutParams(-2, 0);
    lineRightParams.topToTop = centerLine.getId();
    lineRightParams.bottomToBottom = centerLine.getId();
    lineRightParams.rightToRight = 0;
    lineRight.setLayoutParams(lineRightParams);
    // Children added later draw on top, so the handles lie over the lines and the move handle is
    // topmost.
    owner.frameLayout.addView(lineLeft);
    owner.frameLayout.addView(lineRight);
    owner.frameLayout.addView(centerLine);
    owner.frameLayout.addView(owner.topHandle);
    owner.frameLayout.addView(owner.rightHandle);
    owner.frameLayout.addView(owner.bottomHandle);
    owner.frameLayout.addView(owner.leftHandle);
    owner.frameLayout.addView(owner.centerHandle);
    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(owner.minWidth, owner.minHeight);
    owner.frameLayout.setLayoutParams(params);
    // The frame is inserted at child index 1 of the page, so it sits above the page's first child.
    owner.pageLayout.addView(owner.frameLayout, 1);
    owner.containerWidth = owner.scaleImage.getWidth();
    owner.containerHeight = owner.scaleImage.getHeight();
    // Centres the frame in the image view. Example: a 1080 × 1500 container and a 144 × 192 frame
    // give translations 468 and 654.
    owner.frameLayout.setTranslationX((owner.containerWidth - params.width) / 2.0F);
    owner.frameLayout.setTranslationY((owner.containerHeight - params.height) / 2.0F);
    owner.topHandle.setOnTouchListener(owner);
    owner.bottomHandle.setOnTouchListener(owner);
    owner.leftHandle.setOnTouchListener(owner);
    owner.rightHandle.setOnTouchListener(owner);
    owner.centerHandle.setOnTouchListener(owner);
    // The canvas needs a mutable copy; originalBitmap stays unwarped for the compare button.
    owner.workingBitmap = owner.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
    owner.canvas = new Canvas(owner.workingBitmap);
    owner.activity.redoButton.setOnClickListener(owner);
    owner.activity.undoButton.setOnClickListener(owner);
    owner.cancelButton.setOnClickListener(owner);
    owner.doneButton.setOnClickListener(owner);
    // Holding compare shows the original; release or cancel brings back the working bitmap.
    owner.activity.compareButton.setOnTouchListener(new View.OnTouchListener() {
      @Override // android.view.View.OnTouchListener
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_UP:
            owner.scaleImage.setImageBitmap(owner.workingBitmap);
            break;
          case MotionEvent.ACTION_DOWN:
            owner.scaleImage.setImageBitmap(owner.originalBitmap);
            break;
        }
        return true;
      }
    });
    ((TextView) owner.activity.findViewById(R.id.txttitle)).setText(owner.activity.getResources().getString(R.string.waist));
    // Progress runs from −30 to 30 and starts at 0. The editor moves each vertex by −displacement
    // × progress / 50, inward for positive values.
    owner.warpSeekBar.minValue = -30.0d;
    owner.warpSeekBar.maxValue = 30.0d;
    owner.warpSeekBar.setProgress(0.0d);
    owner.warpSeekBar.setOnSeekBarChangeListener(owner.seekListener);
    owner.seekBarContainer.setVisibility(View.VISIBLE);
    owner.scaleImage.setImageBitmap(owner.workingBitmap);
    // Scale and move callbacks go to the editor, whose onScaleEnd commits any pending warp.
    owner.scaleImage.setOnScaleAndMoveInterface(owner);
    // Removes the click handler on the activity's scaleImage while this tool is open.
    owner.activity.scaleImage.setOnClickListener(null);
    // The activity's tools layout stays hidden while this tool is open; closing or cancelling
    // shows it again.
    owner.activity.toolsLayout.setVisibility(View.GONE);
    owner.activity.getClass();
  }
}
