/*
 * Builds the resizable rectangle overlay that MeshWarpEditor lets the user drag over the image,
 * then connects every control of the editor. The overlay is a ConstraintLayout with four edge
 * arrows, a centre drag handle and decorative lines. It is sized from the arrow drawables and
 * centred over the image. The run method also makes the mutable working bitmap and its canvas,
 * which all later warps draw into. It wires the touch, click, compare and seek-bar listeners back
 * to the editor. It reads and writes only the editor's public fields, so those fields are valid
 * only after run has completed.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ad.pic.collage.maker.photo.editor.app.R;

import androidx.core.content.ContextCompat;

/**
 * Runnable so that MeshWarpEditor's constructor can post it on a Handler. Its results are the
 * editor fields it fills in, not a return value.
 */
public final class EditorLayoutSetup implements Runnable {
    public final MeshWarpEditor editor;

    public EditorLayoutSetup(MeshWarpEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {

        editor.transformLayout = new ConstraintLayout(editor.activity);

        //Creating the transform controls shown on top of the image
        editor.topImage = new ImageView(editor.activity);
        editor.topImage.setId(R.id.mTopImage);
        editor.topImage.setImageResource(R.drawable.transform_up);
        editor.topImage.setColorFilter(ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);

        editor.bottomImage = new ImageView(editor.activity);
        editor.bottomImage.setId(R.id.mBottomImage);
        editor.bottomImage.setImageResource(R.drawable.transform_down);
        editor.bottomImage.setColorFilter(ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);

        editor.leftImage = new ImageView(editor.activity);
        editor.leftImage.setId(R.id.mLeftImage);
        editor.leftImage.setImageResource(R.drawable.hips_transform_left);
        editor.leftImage.setColorFilter(ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);

        editor.rightImage = new ImageView(editor.activity);
        editor.rightImage.setId(R.id.mRightImage);
        editor.rightImage.setImageResource(R.drawable.hips_transform_right);
        editor.rightImage.setColorFilter(ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);

        editor.centerImage = new ImageView(editor.activity);
        // No image resource is set on this view. It draws nothing itself and serves as the drag
        // area in the middle of the overlay, sized by centerParams below.
        editor.centerImage.setId(R.id.mCenterImage);

        FrameLayout centerLine = new FrameLayout(editor.activity);
        centerLine.setId(R.id.centerLine);
        centerLine.setBackgroundResource(R.drawable.transform_line_center);

        FrameLayout bottomLine = new FrameLayout(editor.activity);
        // This line has no id, so no other view can be constrained to it.
        bottomLine.setBackgroundResource(R.drawable.hips_transform_line);

        FrameLayout leftLine = new FrameLayout(editor.activity);
        leftLine.setId(R.id.lineLeft);
        leftLine.setBackgroundResource(R.drawable.hips_transform_left_line);

        FrameLayout rightLine = new FrameLayout(editor.activity);
        rightLine.setId(R.id.lineRight);
        rightLine.setBackgroundResource(R.drawable.hips_transform_right_line);

        /** Calculating size for our resizable component from the arrow icons. */
        int resizeW = editor.leftImage.getDrawable().getIntrinsicWidth() * 4;
        // For example, 24-px arrow icons give resizeW = resizeH = 96, so the overlay starts at
        // 96×96.
        int resizeH = editor.topImage.getDrawable().getIntrinsicHeight() * 4;

        //Minimum dimensions for controller
        editor.minHeight = resizeH;
        // MeshWarpEditor.onTouch rejects any resize that would make the overlay smaller than these
        // values, so the overlay can never shrink below its starting size.
        editor.minWidth = resizeW;

		/*--------------- Add Components -----------------*/
        //Center image is centred in the layout
        ConstraintLayout.LayoutParams centerParams = new ConstraintLayout.LayoutParams(
                Math.round(resizeH / 2.5f),
                Math.round(resizeW / 2.5f));
        // The width comes from resizeH and the height from resizeW, each divided by 2.5 and
        // rounded; 96 / 2.5 = 38.4 gives 38. With all four parent constraints set, the view is
        // centred.
        centerParams.leftToLeft = ConstraintSet.PARENT_ID;
        centerParams.rightToRight = ConstraintSet.PARENT_ID;
        centerParams.topToTop = ConstraintSet.PARENT_ID;
        centerParams.bottomToBottom = ConstraintSet.PARENT_ID;
        editor.centerImage.setLayoutParams(centerParams);


        //Arrows go on the edges of the layout
        ConstraintLayout.LayoutParams topParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topParams.leftToLeft = ConstraintSet.PARENT_ID;
        topParams.rightToRight = ConstraintSet.PARENT_ID;
        topParams.topToTop = ConstraintSet.PARENT_ID;
        editor.topImage.setLayoutParams(topParams);

        ConstraintLayout.LayoutParams bottomParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.leftToLeft = ConstraintSet.PARENT_ID;
        bottomParams.rightToRight = ConstraintSet.PARENT_ID;
        bottomParams.bottomToBottom = ConstraintSet.PARENT_ID;
        editor.bottomImage.setLayoutParams(bottomParams);

        ConstraintLayout.LayoutParams leftParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left arrow and left line have no horizontal constraint, so ConstraintLayout places
        // them at the left edge.
        leftParams.topToTop = ConstraintSet.PARENT_ID;
        leftParams.bottomToBottom = ConstraintSet.PARENT_ID;
        editor.leftImage.setLayoutParams(leftParams);

        ConstraintLayout.LayoutParams rightParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rightParams.rightToRight = ConstraintSet.PARENT_ID;
        rightParams.topToTop = ConstraintSet.PARENT_ID;
        rightParams.bottomToBottom = ConstraintSet.PARENT_ID;
        editor.rightImage.setLayoutParams(rightParams);

        ConstraintLayout.LayoutParams centerLineParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        centerLineParams.leftToLeft = ConstraintSet.PARENT_ID;
        centerLineParams.rightToRight = ConstraintSet.PARENT_ID;
        centerLineParams.topToTop = ConstraintSet.PARENT_ID;
        centerLineParams.bottomToBottom = ConstraintSet.PARENT_ID;
        // A height of 0 stretches the line between the parent's top and bottom. These margins then
        // trim it by half the top arrow's height at each end, for example 12 px for a 24-px arrow.
        centerLineParams.topMargin = centerLineParams.bottomMargin = editor.topImage.getDrawable().getIntrinsicHeight() / 2;
        centerLine.setLayoutParams(centerLineParams);

        ConstraintLayout.LayoutParams leftLineParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        // A height of 0 with the top and bottom tied to centerLine gives the side line the same
        // vertical span as the centre line.
        leftLineParams.topToTop = centerLine.getId();
        leftLineParams.bottomToBottom = centerLine.getId();
        leftLine.setLayoutParams(leftLineParams);

        ConstraintLayout.LayoutParams rightLineParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        rightLineParams.topToTop = centerLine.getId();
        rightLineParams.bottomToBottom = centerLine.getId();
        rightLineParams.rightToRight = ConstraintSet.PARENT_ID;
        rightLine.setLayoutParams(rightLineParams);

        // A width of 0 between the left and right parent edges stretches this line across the
        // overlay. Its wrap-content height is centred vertically by the top and bottom
        // constraints.
        ConstraintLayout.LayoutParams bottomLineParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLineParams.topToTop = ConstraintSet.PARENT_ID;
        bottomLineParams.bottomToBottom = ConstraintSet.PARENT_ID;
        bottomLineParams.leftToLeft = ConstraintSet.PARENT_ID;
        bottomLineParams.rightToRight = ConstraintSet.PARENT_ID;
        bottomLine.setLayoutParams(bottomLineParams);

        // Later children are drawn above earlier ones and receive touches first. Adding the lines
        // before the arrows keeps the handles on top, and the centre handle is added last.
        editor.transformLayout.addView(leftLine);
        editor.transformLayout.addView(rightLine);
        editor.transformLayout.addView(centerLine);
        editor.transformLayout.addView(bottomLine);
        editor.transformLayout.addView(editor.topImage);
        editor.transformLayout.addView(editor.rightImage);
        editor.transformLayout.addView(editor.bottomImage);
        editor.transformLayout.addView(editor.leftImage);
        editor.transformLayout.addView(editor.centerImage);
        
        //Main layout
        ConstraintLayout.LayoutParams constraints = new ConstraintLayout.LayoutParams(resizeW, resizeH);
        // The overlay starts at exactly minWidth × minHeight.
        editor.transformLayout.setLayoutParams(constraints);
        editor.pageLayout.addView(editor.transformLayout, 1);

        //Instantiating container dimensions to avoid out of bounds
        editor.containerWidth = editor.scaleImage.getWidth();
        // These values bound the overlay in onTouch. getWidth and getHeight return 0 if scaleImage
        // has not been laid out when this runs.
        editor.containerHeight = editor.scaleImage.getHeight();

        // Centres the overlay by translation. For example, a 1080×1200 container and a 96×96
        // overlay give translations of 492 and 552.
        editor.transformLayout.setTranslationX((editor.containerWidth - constraints.width) / 2f);
        editor.transformLayout.setTranslationY((editor.containerHeight - constraints.height) / 2f);

        // All five handles share the editor's onTouch, which tells them apart by view id.
        editor.topImage.setOnTouchListener(editor);
        editor.bottomImage.setOnTouchListener(editor);
        editor.leftImage.setOnTouchListener(editor);
        editor.rightImage.setOnTouchListener(editor);
        editor.centerImage.setOnTouchListener(editor);
        /*------------------------------------------------*/

        editor.workBitmap = editor.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Warps are drawn through this canvas into the mutable copy, so sourceBitmap stays
        // unchanged for the compare button.
        editor.canvas = new Canvas(editor.workBitmap);

        //Static OnClick's
        editor.activity.redoButton.setOnClickListener(editor);
        // Undo, redo, cancel and done all go to MeshWarpEditor.onClick, which dispatches on the
        // view id.
        editor.activity.undoButton.setOnClickListener(editor);
        editor.cancelButton.setOnClickListener(editor);
        editor.doneButton.setOnClickListener(editor);


        // While the compare button is held, the unedited sourceBitmap is shown. UP or CANCEL puts
        // workBitmap back. Returning true for every action keeps the gesture's later events,
        // including UP, coming to this listener.
        editor.activity.compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        break;

                    case MotionEvent.ACTION_DOWN:
                        editor.scaleImage.setImageBitmap(editor.sourceBitmap);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        editor.scaleImage.setImageBitmap(editor.workBitmap);
                        break;
                }
                return true;
            }
        });

        ((TextView) editor.activity.findViewById(R.id.txttitle)).setText(editor.activity.getResources().getString(R.string.hips));

        // The seek listener divides progress by 50, so a full deflection of ±30 moves each mesh
        // vertex by 0.6 of its delta, in either direction.
        editor.seekBar.minValue = -30.0;
        editor.seekBar.maxValue = 30.0;
        editor.seekBar.setProgress(0.0);
        editor.seekBar.setOnSeekBarChangeListener(editor.seekListener);

        editor.seekbarContainer.setVisibility(View.VISIBLE);

        editor.scaleImage.setImageBitmap(editor.workBitmap);
        // ScaleImage reports the end of a zoom or pan to editor.onScaleEnd, which commits any
        // pending warp as a history step.
        editor.scaleImage.setOnScaleAndMoveInterface(editor);

        // Clears the click listener on the activity's scaleImage and hides the tools layout while
        // this editor is open. closeEditor makes the tools layout visible again.
        editor.activity.scaleImage.setOnClickListener(null);
        editor.activity.toolsLayout.setVisibility(View.GONE);

    }
}
