/*
 * Switches every image in the selected-photos grid to fill-bounds scaling (FIT_XY) when the button
 * is tapped. It disables the button briefly to block repeated taps.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.SelectedImageVidActivity.ScaleTypeHolder;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.creation.SelectedImageAdapter;

public final class FitXyClickListener implements View.OnClickListener {

    public final ScaleTypeHolder
    owner;

    public FitXyClickListener(ScaleTypeHolder owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Disable the button for 700ms
        view.setEnabled(false);
        // The posted runnable turns the same button back on after 700 ms, so taps within that
        // window are ignored.
        new Handler().postDelayed(new FitXyReenableRunnable(view), 700);
        SelectedImageAdapter adapter = owner.activity.adapter;
        adapter.scaleType = ImageView.ScaleType.FIT_XY;
        // Setting the scale type on its own does not redraw anything; notifying the adapter
        // rebinds all visible cells with the new scaling.
        adapter.notifyDataSetChanged();
    }
}
