package com.ad.pic.collage.maker.photo.editor.app.module.collage;

import android.content.Context;
import android.util.AttributeSet;

/** A collage preview that is always as tall as it is wide (the layout list's thumbnails). */
public class SquarePuzzleView extends PuzzleView {
    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
