package app.collage;

import android.view.View;

import android.app.Dialog;

/**
 * Closes the dialog without calling any callback, so nothing is reported for this button.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog deleteDialog;

    @Override
    public final void onClick(final View view) {
        Dialog deleteDialog = this.deleteDialog;
        deleteDialog.dismiss();
    }

    public DismissDialogClickListener(final androidx.appcompat.app.AlertDialog deleteDialog) {
        this.deleteDialog = deleteDialog;
    }
}
