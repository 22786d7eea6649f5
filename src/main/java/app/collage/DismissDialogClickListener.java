/*
 * Click handler that only dismisses the dialog it was built with, and reports nothing to any
 * callback.
 */
package app.collage;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog deleteDialog;

    @Override
    public final void onClick(final View view) {
        deleteDialog.dismiss();
    }

    public DismissDialogClickListener(final androidx.appcompat.app.AlertDialog deleteDialog) {
        this.deleteDialog = deleteDialog;
    }
}
