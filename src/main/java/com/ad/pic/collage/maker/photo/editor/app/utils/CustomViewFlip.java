/*
 * ViewFlipper that catches an IllegalArgumentException thrown while it is being detached from its
 * window, so the exception does not propagate.
 */
package com.ad.pic.collage.maker.photo.editor.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class CustomViewFlip extends ViewFlipper {

    public CustomViewFlip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException unused) {
            // The parent's detach threw before it finished, so auto-flipping is stopped here
            // directly.
            stopFlipping();
        }
    }
}
