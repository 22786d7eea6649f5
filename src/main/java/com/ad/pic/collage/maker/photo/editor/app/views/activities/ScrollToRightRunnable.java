/*
 * Runnable that, when run, scrolls the held HorizontalScrollView to its right edge using the width
 * of its first child.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import android.widget.HorizontalScrollView;

public final class ScrollToRightRunnable implements Runnable {

    public final HorizontalScrollView scrollView;

    public ScrollToRightRunnable(HorizontalScrollView horizontalScrollView) {
        this.scrollView = horizontalScrollView;
    }

    @Override
    public final void run() {
        HorizontalScrollView horizontalScrollView = this.scrollView;
        // The requested x equals the child's full measured width, and HorizontalScrollView clamps
        // it to the largest valid scroll, which is the right edge; the view must already have a
        // child, measured for the result to be right.
        horizontalScrollView.scrollTo(horizontalScrollView.getChildAt(0).getMeasuredWidth(), 0);
    }
}
