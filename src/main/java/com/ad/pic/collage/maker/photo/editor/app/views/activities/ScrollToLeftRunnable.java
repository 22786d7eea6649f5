/*
 * Runnable that, when run, scrolls the held HorizontalScrollView all the way to its left edge
 * using fullScroll.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import android.widget.HorizontalScrollView;

public final class ScrollToLeftRunnable implements Runnable {

    public final HorizontalScrollView scrollView;

    public ScrollToLeftRunnable(HorizontalScrollView horizontalScrollView) {
        this.scrollView = horizontalScrollView;
    }

    @Override
    public final void run() {
        // 17 is View.FOCUS_LEFT
        this.scrollView.fullScroll(17);
    }
}
