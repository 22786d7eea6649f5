/*
 * Asks the user to confirm deleting the tapped creation and passes the captured position and
 * adapter on to the confirmation handler.
 */
package app.creation;

import android.view.View;

import app.collage.DiscardDialogHelper;

public final class DeleteClickListener implements View.OnClickListener
{
    public final int position;
    public final CreationListAdapter adapter;

    public DeleteClickListener(int position, CreationListAdapter adapter)
    {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        int pos;
        int position = this.position;
        CreationListAdapter adapter = this.adapter;
        if (position > 4)
            pos = position / 4;

        // The dialog answer goes to DeleteConfirmListener, which deletes the file at this position
        // when called.
        DiscardDialogHelper.showDiscardDialog(adapter.context, "Delete Image", "Are you sure do you want to delete this image?",
                new DeleteConfirmListener(position, adapter));
    }
}
