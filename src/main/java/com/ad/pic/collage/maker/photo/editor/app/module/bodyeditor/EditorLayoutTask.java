/*
 * Builds the on-screen frame tool once, when the editor's constructor posts this task: a
 * ConstraintLayout holding three line views and five handle images, inserted into pageLayout at
 * index 1. It derives the minimum frame size from the handle drawables, centres the frame in
 * scaleView and records that view's size as the drag bounds. It then points every touch, click,
 * scale and seek listener at the editor, so all later control flow runs through BodyWarpEditor2.
 * The seek bar is set to the range -30 to 30 at 0, and scaleView switches to workingBitmap.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.pic.collage.maker.photo.editor.app.R;

import androidx.core.content.ContextCompat;

/**
 * Deferred initialiser for the warp-crop tool.
 * Builds the crop frame with its handles and lines, wires the listeners and sets up the SeekBar.
 */
public final class EditorLayoutTask implements Runnable {

    /**
     * Its frame, handle, size and bound fields stay unset until run() assigns them.
     */
    public final BodyWarpEditor2 editor;

    public EditorLayoutTask(BodyWarpEditor2 editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        // Build the crop-frame container and its five interactive handles
        editor.cropFrame = new ConstraintLayout(editor.activity);

        editor.topHandle = new ImageView(editor.activity);
        editor.topHandle.setId(R.id.mTopImage);
        editor.topHandle.setImageResource(R.drawable.transform_up);
        // Each handle gets the same filter; MULTIPLY tints the drawable by press_color.
        editor.topHandle.setColorFilter(
                ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);

        editor.bottomHandle = new ImageView(editor.activity);
        editor.bottomHandle.setId(R.id.mBottomImage);
        editor.bottomHandle.setImageResource(R.drawable.transform_down);
        editor.bottomHandle.setColorFilter(
                ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);

        editor.leftHandle = new ImageView(editor.activity);
        editor.leftHandle.setId(R.id.mLeftImage);
        editor.leftHandle.setImageResource(R.drawable.transform_left);
        editor.leftHandle.setColorFilter(
                ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);

        editor.rightHandle = new ImageView(editor.activity);
        editor.rightHandle.setId(R.id.mRightImage);
        editor.rightHandle.setImageResource(R.drawable.transform_right);
        editor.rightHandle.setColorFilter(
                ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);

        editor.centerHandle = new ImageView(editor.activity);
        editor.centerHandle.setId(R.id.mCenterImage);
        editor.centerHandle.setImageResource(R.drawable.transform_move);
        editor.centerHandle.setColorFilter(
                ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);

        // Lines drawn inside the frame
        View centerVertLine = new FrameLayout(editor.activity);
        // The ids must be set before the LayoutParams below refer to them through getId().
        centerVertLine.setId(R.id.centerLine);
        centerVertLine.setBackgroundResource(R.drawable.transform_line_center);

        View leftHorizLine = new FrameLayout(editor.activity);
        leftHorizLine.setId(R.id.lineLeft);
        leftHorizLine.setBackgroundResource(R.drawable.line_center);

        View rightHorizLine = new FrameLayout(editor.activity);
        rightHorizLine.setId(R.id.lineRight);
        rightHorizLine.setBackgroundResource(R.drawable.line_center);

        // Minimum frame size for clamping during drag, derived from the handle drawables
        int handleHeight = editor.topHandle.getDrawable().getIntrinsicHeight();
        // Example: a 48 px tall up-arrow gives minHeight 192, and a 48 px wide left-arrow gives
        // minWidth 144; onTouch rejects any resize below these.
        editor.minHeight = handleHeight * 4;
        editor.minWidth = editor.leftHandle.getDrawable().getIntrinsicWidth() * 3;

        // Center handle
        ConstraintLayout.LayoutParams centerParams = new ConstraintLayout.LayoutParams(-2, -2);
        // -2 is WRAP_CONTENT and 0 is ConstraintLayout's parent id, so constraining all four sides
        // centres the handle in the frame.
        centerParams.leftToLeft = 0;
        centerParams.rightToRight = 0;
        centerParams.topToTop = 0;
        centerParams.bottomToBottom = 0;
        editor.centerHandle.setLayoutParams(centerParams);

        // Top handle
        ConstraintLayout.LayoutParams topParams = new ConstraintLayout.LayoutParams(-2, -2);
        // Pinned to the frame's top and centred horizontally; the bottom handle mirrors this at
        // the bottom.
        topParams.leftToLeft = 0;
        topParams.rightToRight = 0;
        topParams.topToTop = 0;
        editor.topHandle.setLayoutParams(topParams);

        // Bottom handle
        ConstraintLayout.LayoutParams bottomParams = new ConstraintLayout.LayoutParams(-2, -2);
        bottomParams.leftToLeft = 0;
        bottomParams.rightToRight = 0;
        bottomParams.bottomToBottom = 0;
        editor.bottomHandle.setLayoutParams(bottomParams);

        // Left handle, placed relative to the left line and the center line
        ConstraintLayout.LayoutParams leftParams = new ConstraintLayout.LayoutParams(-2, -2);
        // Both horizontal constraints point at the left line's right edge, which centres the
        // handle on it; its top aligns with the centre line's top.
        leftParams.leftToRight = leftHorizLine.getId();
        leftParams.rightToRight = leftHorizLine.getId();
        leftParams.topToTop = centerVertLine.getId();
        editor.leftHandle.setLayoutParams(leftParams);

        // Right handle, placed relative to the right line and the center line
        ConstraintLayout.LayoutParams rightParams = new ConstraintLayout.LayoutParams(-2, -2);
        rightParams.leftToLeft = rightHorizLine.getId();
        rightParams.rightToLeft = rightHorizLine.getId();
        rightParams.topToTop = centerVertLine.getId();
        editor.rightHandle.setLayoutParams(rightParams);

        // Center line, with top and bottom margins of half a handle
        ConstraintLayout.LayoutParams centerLineParams = new ConstraintLayout.LayoutParams(-2, 0);
        centerLineParams.leftToLeft = 0;
        centerLineParams.rightToRight = 0;
        centerLineParams.topToTop = 0;
        centerLineParams.bottomToBottom = 0;
        // Height 0 together with top and bottom constraints stretches the line; a margin of half a
        // handle height (24 px for a 48 px drawable) ends it at the middle of the top handle.
        centerLineParams.bottomMargin = handleHeight / 2;
        centerLineParams.topMargin = centerLineParams.bottomMargin;
        centerVertLine.setLayoutParams(centerLineParams);

        // Left line
        ConstraintLayout.LayoutParams leftLineParams = new ConstraintLayout.LayoutParams(-2, 0);
        leftLineParams.leftToLeft = 0;
        // Margins are in pixels, so each side line sits 30 px in from its frame edge and spans the
        // centre line's height.
        leftLineParams.leftMargin = 30;
        leftLineParams.topToTop = centerVertLine.getId();
        leftLineParams.bottomToBottom = centerVertLine.getId();
        leftHorizLine.setLayoutParams(leftLineParams);

        // Right line, with a right margin of 30
        ConstraintLayout.LayoutParams rightLineParams = new ConstraintLayout.LayoutParams(-2, 0);
        rightLineParams.rightToRight = 0;
        rightLineParams.rightMargin = 30;
        rightLineParams.topToTop = centerVertLine.getId();
        rightLineParams.bottomToBottom = centerVertLine.getId();
        rightHorizLine.setLayoutParams(rightLineParams);

        // Add the lines and handles to the crop frame
        editor.cropFrame.addView(leftHorizLine);
        editor.cropFrame.addView(rightHorizLine);
        editor.cropFrame.addView(centerVertLine);
        editor.cropFrame.addView(editor.topHandle);
        editor.cropFrame.addView(editor.rightHandle);
        editor.cropFrame.addView(editor.bottomHandle);
        editor.cropFrame.addView(editor.leftHandle);
        editor.cropFrame.addView(editor.centerHandle);

        // Size the frame: minimum width, full image height
        ViewGroup.MarginLayoutParams frameParams = new ConstraintLayout.LayoutParams(
                editor.minWidth, editor.originalBitmap.getHeight());
        editor.cropFrame.setLayoutParams(frameParams);
        // Index 1 puts the frame above pageLayout's first child and below every later child.
        editor.pageLayout.addView(editor.cropFrame, 1);

        // Center the frame in the viewport
        editor.containerWidth = editor.scaleView.getWidth();
        editor.containerHeight = editor.scaleView.getHeight();
        // Example: containerWidth 1080 and frame width 144 give translationX 468; the same sizes
        // later bound every drag in onTouch.
        editor.cropFrame.setTranslationX((editor.containerWidth - frameParams.width) / 2.0f);
        editor.cropFrame.setTranslationY((editor.containerHeight - frameParams.height) / 2.0f);

        // Wire drag handlers on the frame handles
        editor.topHandle.setOnTouchListener(editor);
        editor.bottomHandle.setOnTouchListener(editor);
        editor.leftHandle.setOnTouchListener(editor);
        editor.rightHandle.setOnTouchListener(editor);
        editor.centerHandle.setOnTouchListener(editor);

        // Undo / redo / cancel / done
        editor.activity.undoButton.setOnClickListener(editor);
        editor.activity.redoButton.setOnClickListener(editor);
        editor.cancelButton.setOnClickListener(editor);
        editor.doneButton.setOnClickListener(editor);

        // Compare button: press-and-hold to see the original, release to see current
        editor.activity.compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // Pressing shows originalBitmap, and release or cancel restores workingBitmap;
                // returning true keeps the UP event coming to this listener.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        editor.scaleView.setImageBitmap(editor.originalBitmap);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        editor.scaleView.setImageBitmap(editor.workingBitmap);
                        break;
                }
                return true;
            }
        });

        TextView titleText = (TextView) editor.activity.findViewById(R.id.txttitle);
        titleText.setText(editor.activity.getResources().getString(R.string.slim));

        // Configure the SeekBar range and start position for warp intensity
        editor.seekBar.minProgress = -30.0;
        editor.seekBar.maxProgress = 30.0;
        editor.seekBar.setProgress(0.0);
        editor.seekBar.setOnSeekBarChangeListener(editor.seekListener);
        editor.seekbarContainer.setVisibility(View.VISIBLE);

        editor.scaleView.setImageBitmap(editor.workingBitmap);
        // The editor's onScaleEnd then commits the active warp after each pan or zoom.
        editor.scaleView.setOnScaleAndMoveInterface(editor);

        // The activity's own click handling on the image is removed while the tool is open; the
        // hidden toolsLayout is made visible again when the editor closes.
        editor.activity.scaleImage.setOnClickListener(null);
        editor.activity.toolsLayout.setVisibility(View.GONE);
    }
}
