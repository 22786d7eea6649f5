/*
 * AppCompat text view built from XML; its constructor passes the attribute set to the parent and
 * then resolves the attributes listed in TEXT_ATTRS against that set.
 */
package com.ad.pic.collage.maker.photo.editor.app.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontUtil extends AppCompatTextView {

    /**
     * Positions in this array are the indexes in the resolved TypedArray: 0 is textSize, 1 is
     * text, 2 is textColor.
     */
    public static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.text, android.R.attr.textColor};

    public FontUtil(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setAttributes(attributeSet);
    }

    private void setAttributes(AttributeSet attributeSet) {
        // A view created in code may get a null attribute set, and then nothing is resolved.
        if (attributeSet != null) {
            getContext().obtainStyledAttributes(attributeSet, TEXT_ATTRS).recycle();
        }
    }
}
