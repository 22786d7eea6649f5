/*
 * Turns the stored view back on when it runs; the fit-center button posts it after a delay.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import android.view.View;

public final class FitCenterReenableRunnable implements Runnable {

    public final View
    view;

    public FitCenterReenableRunnable(View view) {

        this.
        view = view;
    }

    @Override
        public final void run() {
        view.setEnabled(true);
    }
}
