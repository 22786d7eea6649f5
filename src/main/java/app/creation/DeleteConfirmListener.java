/*
 * Deletes the file of a captured row when the delete dialog reports back.
 */
package app.creation;

import app.listeners.ValueCallback;

import java.io.File;

public final class DeleteConfirmListener implements ValueCallback
{
    public final CreationListAdapter adapter;
    public final int position;

    public DeleteConfirmListener(int position, CreationListAdapter adapter)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onChanged(Boolean confirmed) {
        CreationListAdapter adapter = this.adapter;
        int position = this.position;

        // The callback fires only if File.delete succeeds, so a failed delete leaves the list
        // unchanged.
        if (new File(adapter.paths.get(position)).delete()) {
            adapter.deleteCallback.invoke(position);
        }

    }
}
