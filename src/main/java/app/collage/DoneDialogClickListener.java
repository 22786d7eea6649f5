/*
 * Click handler that reports true to a ValueCallback and then dismisses the dialog. It does the
 * same as ClickDispatcher's type 0 action, but with typed fields.
 */
package app.collage;

import android.view.View;

import app.listeners.ValueCallback;

public final class DoneDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog deleteDialog;
    public final ValueCallback done;

    @Override
    public final void onClick(final View view) {
        ValueCallback done = this.done;
        done.onChanged(Boolean.TRUE);
        deleteDialog.dismiss();
    }

    public DoneDialogClickListener(final ValueCallback done, final androidx.appcompat.app.AlertDialog deleteDialog) {
        this.done = done;
        this.deleteDialog = deleteDialog;
    }
}
