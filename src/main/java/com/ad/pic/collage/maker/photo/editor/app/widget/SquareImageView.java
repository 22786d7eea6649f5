/*
 * Image view whose measured height is always reset to its measured width, so it lays out as a
 * square.
 */
package com.ad.pic.collage.maker.photo.editor.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The width from super.onMeasure is used for both sides, so a view measured at 300 by 500
        // ends up 300 by 300.
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
