/*
 * A TextView that sets the default bold typeface in its constructor, so layouts using it show bold
 * text without a style attribute.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.picToMovie.customwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The video file's name, in bold.
 */
public class FileNameFont extends TextView {
    public FileNameFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
