package app.collage;

import android.view.View;

import f.DeleteDialog;

import jf.Intrinsics;

/**
 * Closes the dialog without calling any callback, so nothing is reported for this button.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 deleteDialog;

    @Override
    public final void onClick(final View view) {
        DeleteDialog deleteDialog = this.deleteDialog;
        Intrinsics.f(deleteDialog, "$deleteDialog");
        deleteDialog.dismiss();
    }

    public DismissDialogClickListener(final androidx.appcompat.app.b_2 deleteDialog) {
        this.deleteDialog = deleteDialog;
    }
}
