/*
 * Passes a tap on a creation image to the adapter's item callback, with the row's path and
 * position.
 */
package app.creation;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ItemClickListener implements View.OnClickListener
{
    public final CreationListAdapter adapter;
    public final int position;

    public ItemClickListener(int position, CreationListAdapter adapter)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        CreationListAdapter adapter = this.adapter;
        int position = this.position;
        // The callback is read at click time, not bind time, so a callback replaced on the adapter
        // takes effect at once.
        Function2 listener  = adapter.itemClickCallback;
        Object path = adapter.paths.get(position);
        listener.invoke(path, position);
    }
}
