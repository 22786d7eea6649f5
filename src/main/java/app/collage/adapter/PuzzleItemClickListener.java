/*
 * Handles a tap on one layout cell. It passes the cell's CollageController to the adapter's
 * listener, if one is set. It then records the cell's position as the adapter's selection and
 * rebinds the whole list so the highlight moves. The adapter creates a new instance on each bind,
 * holding the adapter, layout and position.
 */
package app.collage.adapter;

import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.module.collage.CollageController;

import freelayout.FreeLayout;
import templatelayout.TemplateLayout;

public final class PuzzleItemClickListener implements View.OnClickListener {
    public final PuzzleLayoutAdapter adapter;
    public final CollageController layout;
    /**
     * Position captured at bind time; it becomes selectedPosition when tapped.
     */
    public final int position;


    public PuzzleItemClickListener(PuzzleLayoutAdapter adapter, CollageController collageController, int i) {
        this.adapter = adapter;
        layout = collageController;
        position = i;
    }

    @Override
    public void onClick(View view) {
        PuzzleLayoutAdapter.OnLayoutSelectedListener onLayoutSelectedListener = adapter.listener;
        if (onLayoutSelectedListener != null) {
            CollageController collageController = layout;
            if (collageController instanceof TemplateLayout) {
                int layoutType = ((TemplateLayout) collageController).layoutType;
            } else if (collageController instanceof FreeLayout) {
                int layoutType = ((FreeLayout) collageController).layoutType;
            }
            onLayoutSelectedListener.onLayoutSelected(collageController);
        }
        // The selection updates even when no listener is set.
        PuzzleLayoutAdapter puzzleLayoutAdapter = adapter;
        puzzleLayoutAdapter.selectedPosition = position;
        puzzleLayoutAdapter.notifyDataSetChanged();
    }
}
