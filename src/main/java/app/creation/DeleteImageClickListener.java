/*
 * Confirms with a dialog, then removes one image from the shared selected-paths list and refreshes
 * the adapter. When no paths are left it also shows a toast and hides the activity's grid. The
 * position is fixed when the listener is made, so it refers to the list as it was at bind time.
 */
package app.creation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.collage.AppState;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.SelectedImageVidActivity;

public final class DeleteImageClickListener implements View.OnClickListener {
    public final SelectedImageAdapter adapter;
    public final int position;

    public DeleteImageClickListener(SelectedImageAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        int pos = position;
        (new AlertDialog.Builder(adapter.context)).setTitle("Are you sure to delete image ?").setPositiveButton("delete", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppState.selectedPaths.remove(pos);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                int remaining = AppState.selectedPaths.size();
                // The cast throws if the adapter's listener is of any other type.
                SelectedImageVidActivity.ScaleTypeHolder countListener = (SelectedImageVidActivity.ScaleTypeHolder) adapter.listener;
                if (remaining <= 0)  {
                    Toast.makeText(SelectedImageVidActivity.instance, "No Image", Toast.LENGTH_SHORT).show();
                    // 4 is View.INVISIBLE, so the grid is hidden but keeps its space in the
                    // layout.
                    countListener.activity.binding.gridRecycler.setVisibility(4);
                    countListener.activity.adapter.notifyDataSetChanged();
                }
            }
        }).setNegativeButton("Cancel", new CancelDialogListener()).setCancelable(true).show();
    }
}
