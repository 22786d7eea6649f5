/*
 * Builds the height-editing UI on the shared BodyEditorPanel and prepares its working bitmaps when
 * run. It creates an overlay ConstraintLayout holding a hidden mask image framed by two colored
 * lines and two arrow icons, plus a hidden vertical strip of three image views, and inserts both
 * into the page layout. It then allocates a mutable bitmap of the original's width and crop
 * height, draws the original into it offset by topMargin, and keeps an untouched copy for the
 * compare button. Finally it wires listeners, resets the seek bar, fits the image into the padded
 * scale view, and derives the overlay's size and position from that fitted scale, storing every
 * result in fields of the panel.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.pic.collage.maker.photo.editor.app.R;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

/**
 * Runnable whose only state is the panel it configures; all work happens in run().
 */
public final class HeightEditorInitTask implements Runnable {

    /**
     * Panel whose views, bitmaps and geometry fields are created or overwritten by run().
     */
    public final BodyEditorPanel editor;

    public HeightEditorInitTask(BodyEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        // The overlay wraps its content, so its size follows the mask image, whose width and
        // height are only set near the end of run().
        editor.overlayLayout = new ConstraintLayout(editor.activity);
        editor.overlayLayout.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        editor.overlayLayout.setBackgroundColor(Color.TRANSPARENT);
        editor.overlayLayout.setId(R.id.mControlLayout);
        FrameLayout topLine = new FrameLayout(editor.activity);
        topLine.setId(R.id.controlLineTop);
        topLine.setBackgroundColor(editor.activity.getResources().getColor(R.color.press_color));

        FrameLayout bottomLine = new FrameLayout(editor.activity);
        bottomLine.setBackgroundColor(editor.activity.getResources().getColor(R.color.press_color));
        // The mask starts invisible, so at first only the lines and arrows of the overlay show.
        editor.resizedImage = new ImageView(editor.activity);
        editor.resizedImage.setImageResource(R.drawable.height_red_mask);
        editor.resizedImage.setId(R.id.redMask);
        editor.resizedImage.setVisibility(View.INVISIBLE);
        ImageView topArrow = new ImageView(editor.activity);
        topArrow.setImageResource(R.drawable.height_arrows_button);
        topArrow.setId(R.id.controlIconTop);
        topArrow.setColorFilter(ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);
        ImageView bottomArrow = new ImageView(editor.activity);
        bottomArrow.setImageResource(R.drawable.height_arrows_button);
        bottomArrow.setColorFilter(ContextCompat.getColor(editor.activity, R.color.press_color), PorterDuff.Mode.MULTIPLY);
        // The mask is added first so it draws beneath the lines and arrows.
        editor.overlayLayout.addView(editor.resizedImage);
        editor.overlayLayout.addView(topLine);
        editor.overlayLayout.addView(bottomLine);
        editor.overlayLayout.addView(topArrow);
        editor.overlayLayout.addView(bottomArrow);
        // Top line, 2*density pixels thick, runs from the overlay's left edge to the mask's right
        // edge; constraining both its top and bottom to the top arrow centers it vertically on
        // that arrow.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, 2 * editor.density);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = topArrow.getId();
        params.rightToRight = editor.resizedImage.getId();
        params.bottomToBottom = topArrow.getId();
        topLine.setLayoutParams(params);

        // The mask's top is density pixels below the top line's top, i.e. at the middle of the
        // 2*density line, which is the arrow's vertical center.
        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = topLine.getId();
        params.topMargin = editor.density;
        editor.resizedImage.setLayoutParams(params);

        // Constraining both top and bottom to the mask's bottom centers this line on the mask's
        // bottom edge.
        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, 2 * editor.density);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = editor.resizedImage.getId();
        params.bottomToBottom = editor.resizedImage.getId();
        params.rightToRight = editor.resizedImage.getId();
        bottomLine.setLayoutParams(params);

        // Left and right both tied to the mask's right edge center the top arrow horizontally on
        // that edge; it sits at the overlay's top, so its center is offsetY below the overlay's
        // top.
        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = editor.resizedImage.getId();
        params.leftToRight = editor.resizedImage.getId();
        topArrow.setLayoutParams(params);

        // Centered on the mask's bottom-right corner, the same way the bottom line is centered on
        // the bottom edge.
        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToBottom = editor.resizedImage.getId();
        params.bottomToBottom = editor.resizedImage.getId();
        params.rightToRight = editor.resizedImage.getId();
        params.leftToRight = editor.resizedImage.getId();
        bottomArrow.setLayoutParams(params);

        // offsetY, half the arrow height, is the distance from the overlay's top to the top line's
        // center and mask top; spacing, half the arrow width, later pads the scale view so arrows
        // centered on the image's right edge stay in view.
        editor.offsetY = topArrow.getDrawable().getIntrinsicHeight() / 2;
        editor.spacing = topArrow.getDrawable().getIntrinsicWidth() / 2;

        editor.pageLayout.addView(editor.overlayLayout, 1);

        // The strip's height copies the scale view's current height, so the scale view must
        // already be laid out when this runs.
        editor.controlsLayout = new LinearLayout(editor.activity);
        params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                editor.scaleView.getHeight()
        );
        editor.controlsLayout.setLayoutParams(params);
        editor.controlsLayout.setGravity(Gravity.CENTER_VERTICAL);
        editor.controlsLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        // Three stacked image views fill the strip's width; adjustViewBounds lets each take a
        // height matching its bitmap's aspect ratio.
        editor.topImage = new ImageView(editor.activity);
        editor.topImage.setLayoutParams(weightParams);
        editor.topImage.setAdjustViewBounds(true);

        editor.middleImage = new ImageView(editor.activity);
        editor.middleImage.setLayoutParams(weightParams);
        editor.middleImage.setAdjustViewBounds(true);

        editor.bottomImage = new ImageView(editor.activity);
        editor.bottomImage.setLayoutParams(weightParams);
        editor.bottomImage.setAdjustViewBounds(true);

        editor.controlsLayout.addView(editor.topImage);
        editor.controlsLayout.addView(editor.middleImage);
        editor.controlsLayout.addView(editor.bottomImage);

        // Inserted at index 1 as well, pushing the overlay to index 2 so the overlay draws above
        // this strip.
        editor.pageLayout.addView(editor.controlsLayout, 1);
        editor.controlsLayout.setVisibility(View.INVISIBLE);

        editor.activity.busy = false;
        // Rows above topMargin and below the drawn original stay transparent; e.g. original
        // 1000x1500, cropHeight 1800, topMargin 150 gives image pixels in rows 150 to 1649.
        editor.sourceBitmap = Bitmap.createBitmap(editor.original.getWidth(), editor.cropHeight, Bitmap.Config.ARGB_8888);
        // A Canvas needs a mutable bitmap, so an immutable result is swapped for a mutable copy
        // and the old one recycled.
        if (!editor.sourceBitmap.isMutable()) {
            Bitmap bitmap = editor.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            editor.sourceBitmap.recycle();
            editor.sourceBitmap = bitmap;
        }
        editor.drawCanvas = new Canvas(editor.sourceBitmap);
        editor.drawCanvas.drawBitmap(editor.original, 0, editor.topMargin, null);
        // Snapshot of the working bitmap before any edit, shown while the compare button is held.
        editor.previewBitmap = editor.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        editor.activity.redoButton.setOnClickListener(editor);
        editor.activity.undoButton.setOnClickListener(editor);

        editor.cancelButton.setOnClickListener(editor);
        editor.doneButton.setOnClickListener(editor);

        editor.activity.compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // On press, the preview is shown and touch, seek bar and overlay are disabled;
                // release or cancel restores them. Returning true for every event keeps the button
                // receiving the later up or cancel.
                if (motionEvent.getAction() != MotionEvent.ACTION_CANCEL && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    editor.scaleView.setImageBitmap(editor.previewBitmap);
                    editor.scaleView.setOnTouchInterface(null);
                    editor.seekBar.setEnabled(false);
                    editor.overlayLayout.setVisibility(View.INVISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                editor.scaleView.setImageBitmap(editor.sourceBitmap);
                editor.scaleView.setOnTouchInterface(editor);
                editor.seekBar.setEnabled(true);
                editor.overlayLayout.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        ((TextView) editor.activity.findViewById(R.id.txttitle)).setText(editor.activity.getResources().getString(R.string.height));
        editor.seekBar.setProgress(0.0d);
        StartPointSeekBar seekBar = editor.seekBar;
        // The seek bar range is 0 to 30. The stored progress is reset along with the bar so the
        // first change starts from zero.
        seekBar.minValue = 0.0d;
        seekBar.maxValue = 30.0d;
        editor.progress = 0;
        // The progress field was zeroed above so the listener's first change starts from zero.
        seekBar.setOnSeekBarChangeListener(editor.seekListener);
        editor.seekbarContainer.setVisibility(View.VISIBLE);
        editor.scaleView.setImageBitmap(editor.sourceBitmap);
        editor.scaleView.setOnTouchInterface(editor);

        // Image clicks are cleared and the tool row hidden while the height editor is active.
        editor.activity.scaleImage.setOnClickListener(null);
        editor.activity.toolsLayout.setVisibility(View.GONE);

        editor.scaleView.setPadding(editor.spacing, 0, editor.spacing, 0);

        ScaleImage scaleView = editor.scaleView;

        // Fit the drawable inside the padded view and center it
        int intrinsicWidth = scaleView.getDrawable().getIntrinsicWidth();
        int intrinsicHeight = scaleView.getDrawable().getIntrinsicHeight();
        // Example: view 1080 wide with 40 padding each side gives f1=1000; drawable 2000x3000 in a
        // 1600-high view gives f3=0.5 and f6=0.533.
        float f1 = scaleView.getWidth() - scaleView.getPaddingLeft() - scaleView.getPaddingRight();
        float f2 = intrinsicWidth;
        float f3 = f1 / f2;
        float f4 = scaleView.getHeight() - scaleView.getPaddingTop() - scaleView.getPaddingBottom();
        float f5 = intrinsicHeight;
        float f6 = f4 / f5;

        Matrix matrix = scaleView.getImageMatrix();
        matrix.getValues(scaleView.matrixValues);

        // Matrix slots 0 and 4 are the x and y scale, 2 and 5 the x and y translation; with the
        // example, scale 0.5, x offset (1000-1000)/2=0, y offset (1600-1500)/2=50.
        scaleView.matrixValues[0] = Math.min(f3, f6);
        scaleView.matrixValues[4] = scaleView.matrixValues[0];
        scaleView.matrixValues[2] = (f1 - scaleView.matrixValues[0] * f2) / 2;
        scaleView.matrixValues[5] = (f4 - scaleView.matrixValues[0] * f5) / 2;
        matrix.setValues(scaleView.matrixValues);
        scaleView.invalidate();
        // Cleared so the comparison at the end of run() treats the matrix as unsaved.
        scaleView.savedMatrixValues = null;


        // f11 is the view x of the bitmap's left edge; the mask's width equals the original's
        // width in view pixels.
        float f11 = editor.scaleView.toViewX(0);
        ViewGroup.LayoutParams layoutParams = editor.resizedImage.getLayoutParams();
        layoutParams.width = (int) (editor.scaleView.toViewX(editor.original.getWidth()) - f11);

        // The mask height is the original's height at the fitted scale, capped at 300 view pixels.
        int height = (int) (editor.scaleView.getCalculatedMinScale() * editor.original.getHeight());
        height = Math.min(300, height);
        layoutParams = editor.resizedImage.getLayoutParams();
        layoutParams.height = height;

        // offsetY converted from view pixels to bitmap pixels.
        editor.touchSlop = (int) (editor.offsetY / editor.scaleView.getCalculatedMinScale());

        // regionHeight is the mask height in bitmap rows and midTop the row that centers it; e.g.
        // bitmap height 1800, mask 300 at scale 0.5 gives 600 rows and midTop=(1800-600)/2=600.
        editor.midTop = (int) ((editor.sourceBitmap.getHeight() - (height / editor.scaleView.getCalculatedMinScale())) / 2);
        editor.regionHeight = (int) (height / editor.scaleView.getCalculatedMinScale());

        // translationBase is the empty space above the fitted bitmap, e.g. (1600-1800*0.5)/2=350;
        // adding midTop*scale and subtracting offsetY puts the top line's center, and the mask's
        // top, on row midTop.
        editor.translationBase = ((editor.scaleView.getHeight() - editor.sourceBitmap.getHeight() * editor.scaleView.getCalculatedMinScale()) / 2);
        editor.overlayLayout.setTranslationX(f11);
        editor.overlayLayout.setTranslationY(editor.translationBase + editor.midTop * editor.scaleView.getCalculatedMinScale() - (float) (editor.offsetY));

        // The strip gets the same horizontal position and width as the mask.
        editor.controlsLayout.setTranslationX(f11);
        layoutParams = editor.controlsLayout.getLayoutParams();
        layoutParams.width = (int) (editor.scaleView.toViewX(editor.original.getWidth()) - f11);
        scaleView = editor.scaleView;
        // When no saved matrix exists or it differs from the current one, the view goes back to
        // FIT_CENTER and redraws.
        scaleView.zoomed = false;
        Matrix matrix2 = scaleView.getImageMatrix();
        matrix2.getValues(scaleView.matrixValues);
        if (scaleView.savedMatrixValues == null || !Arrays.equals(scaleView.savedMatrixValues, scaleView.matrixValues)) {
            scaleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            scaleView.invalidate();
        }
    }
}
