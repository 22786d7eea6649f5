/*
 * Seek bar that also keeps the last drawable given to setThumb, so getSeekBarThumb can hand it
 * back; the field stays null until setThumb has run.
 */
package com.ad.pic.collage.maker.photo.editor.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarMain  extends AppCompatSeekBar {
    public Drawable thumb;

    public SeekBarMain(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setThumb(Drawable drawable) {
        // super runs first so the bar still applies the thumb; the field only records it.
        super.setThumb(drawable);
        this.thumb = drawable;
    }

    public Drawable getSeekBarThumb() {
        return this.thumb;
    }
}
