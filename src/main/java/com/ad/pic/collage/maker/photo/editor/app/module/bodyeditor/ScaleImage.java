/*
 * Shows a bitmap through an image matrix that fit() rebuilds from the fit-to-view scale times a
 * pinch zoom clamped to 1–4, centring the picture. Each layout pass and each new drawable refits
 * it. With a TouchHandler set, every one-finger event is mapped back into bitmap pixels through
 * the inverted image matrix and handed over. Without one, one finger pans and two fingers pinch.
 * fit() and panning share the matrix field, so any refit throws away the pan.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The body tools' picture view: the bitmap fitted and centred, zoomed with two fingers and moved
 * with one. A tool can take single-finger touches instead, in bitmap coordinates.
 */
public class ScaleImage extends ImageView {
    /** Told when a zoom or a move of the picture ends. */
    public interface ScaleMoveListener {
        void onScaleEnd();
    }

    /** Takes single-finger touches: action 0 down, 1 move, 2 up; x and y in bitmap pixels. */
    public interface TouchHandler {
        void onTouch(int action, float x, float y);
    }

    /** The values of the image matrix as a tool last read them, and as they were saved. */
    public float[] matrixValues = new float[9];
    public float[] savedMatrixValues;
    public boolean zoomed;
    private final Matrix matrix = new Matrix();
    private ScaleMoveListener scaleMoveListener;
    private TouchHandler touchHandler;
    private float zoom = 1f;
    private float lastX;
    private float lastY;
    private float lastSpan;

    public ScaleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setOnScaleAndMoveInterface(ScaleMoveListener listener) {
        scaleMoveListener = listener;
    }

    public void setOnTouchInterface(TouchHandler handler) {
        touchHandler = handler;
    }

    /** The scale that fits the whole bitmap in the view. */
    public float getCalculatedMinScale() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Returns 1 before layout or when there is no drawable, so callers never divide by a zero
        // size.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || width <= 0 || height <= 0) {
            return 1f;
        }
        // The smaller ratio wins. A 1000×500 bitmap in a 500×500 content area gives min(0.5, 1.0)
        // = 0.5, so the full width fits with empty bands above and below.
        return Math.min(width / (float) drawable.getIntrinsicWidth(), height / (float) drawable.getIntrinsicHeight());
    }

    /** A bitmap x coordinate as a view x coordinate. */
    public float toViewX(float x) {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        // Only scale and translation are read, matching the matrices fit() builds. The left
        // padding is added because the image matrix works inside the padded content area.
        return x * values[Matrix.MSCALE_X] + values[Matrix.MTRANS_X] + getPaddingLeft();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        // Does nothing before the first layout or when another scale type has been set.
        if (drawable == null || getWidth() == 0 || getScaleType() != ScaleType.MATRIX) {
            return;
        }
        float scale = getCalculatedMinScale() * zoom;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap. With a 500×500 content area and a 1000×500 bitmap at scale
        // 0.5, the bitmap is 500×250, so the translation is (0, 125).
        matrix.postTranslate((width - drawable.getIntrinsicWidth() * scale) / 2f,
                (height - drawable.getIntrinsicHeight() * scale) / 2f);
        setImageMatrix(matrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a handler is set it takes every one-finger event, so panning is off. Events with
        // two or more pointers still fall through to pinch zoom.
        if (touchHandler != null && event.getPointerCount() == 1) {
            float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            inverse.mapPoints(point);
            // Anything other than down or move, including up and cancel, is reported as 2.
            int action = event.getActionMasked() == MotionEvent.ACTION_DOWN ? 0
                    : event.getActionMasked() == MotionEvent.ACTION_MOVE ? 1 : 2;
            touchHandler.onTouch(action, point[0], point[1]);
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Records the span when the second finger lands, so the first two-finger move has
                // a base to compare against.
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    if (lastSpan > 0) {
                        // Zoom scales by the ratio of spans, clamped to 1–4. For example, at zoom
                        // 2, fingers moving from 200 to 300 px apart give 3. fit() then rebuilds
                        // the matrix, which recentres the picture and drops any pan.
                        zoom = Math.max(1f, Math.min(4f, zoom * span / lastSpan));
                        fit();
                    }
                    lastSpan = span;
                } else {
                    // Pans by the distance since the previous event. lastX and lastY are updated
                    // at the end of every event, including down, so the first move starts from the
                    // touch point.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scaleMoveListener != null) {
                    // When a TouchHandler is set, the final up carries one pointer and is handed
                    // to the handler, so this is reached only when no handler is set.
                    scaleMoveListener.onScaleEnd();
                }
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private static float span(MotionEvent event) {
        // Distance between the first two pointers; callers reach it only when at least two
        // pointers are down.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
