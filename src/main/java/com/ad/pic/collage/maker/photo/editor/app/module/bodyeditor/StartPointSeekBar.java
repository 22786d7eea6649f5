/*
 * Draws a horizontal track with a filled bar from zero to the thumb, and turns finger x positions
 * into values. The usable range is the overlap of [minValue, maxValue] and [minProgress,
 * maxProgress], so narrowing either pair narrows the bar. setProgress clamps into that range.
 * Touches reach the listener only while the bar is enabled and a listener is set. Moves update the
 * progress and report it rounded to a whole number.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar between minValue and maxValue whose bar starts from zero, which may sit in the middle.
 * The tools hear of the finger going down, of each new value, and of the finger going up.
 */
public class StartPointSeekBar extends View {
    /** The listener of the body tools. */
    public interface SeekBarListener {
        /** The finger went down on the bar. */
        default void onStartTrackingTouch() {
        }

        /** The value changed. */
        default void onProgressChanged(long progress) {
        }

        /** The finger left the bar. */
        default void onStopTrackingTouch() {
        }
    }

    public double minValue = -100;
    public double maxValue = 100;
    public double minProgress = -100;
    public double maxProgress = 100;
    private double progress;
    private SeekBarListener listener;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.LTGRAY);
        bar.setColor(Color.rgb(106, 27, 154));
    }

    public void setOnSeekBarChangeListener(SeekBarListener listener) {
        this.listener = listener;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double value) {
        // Clamps into the usable range; with the defaults, setProgress(150) stores 100.
        progress = Math.max(min(), Math.min(max(), value));
        invalidate();
    }

    private double min() {
        return Math.max(minValue, minProgress);
    }

    private double max() {
        return Math.min(maxValue, maxProgress);
    }

    private float xOf(double value) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Maps a value linearly onto the padded width. For example, a range of -100..100 over 400
        // px puts 0 at 200 px past the left padding.
        return getPaddingLeft() + (float) ((value - min()) / (max() - min()) * width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawRect(getPaddingLeft(), y - 2, getWidth() - getPaddingRight(), y + 2, track);
        // The bar grows from 0, or from the nearer end when 0 lies outside the range. With a range
        // of 20..80 it grows from 20.
        float zero = xOf(Math.max(min(), Math.min(max(), 0)));
        float at = xOf(progress);
        canvas.drawRect(Math.min(zero, at), y - 4, Math.max(zero, at), y + 4, bar);
        // The thumb radius is a third of the view's height, capped at 24 px.
        canvas.drawCircle(at, y, Math.min(getHeight() / 3f, 24f), bar);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar refuses the touch. An enabled bar with no listener still consumes the
        // touch but does nothing with it.
        if (!isEnabled() || listener == null) {
            return isEnabled();
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Uses the inverse of xOf's linear scale, and a zero width gives 0. A finger past either
        // end yields an out-of-range value, which setProgress clamps.
        double value = width <= 0 ? 0 : min() + (event.getX() - getPaddingLeft()) / width * (max() - min());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onStartTrackingTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                setProgress(value);
                // Reported as a whole number, so 37.6 becomes 38. Only moves change the value;
                // down and up just notify the listener.
                long current = Math.round(progress);
                listener.onProgressChanged(current);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onStopTrackingTouch();
                break;
            default:
                break;
        }
        return true;
    }
}
