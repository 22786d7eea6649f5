/*
 * Click handler for a dialog's cancel button: it reports false to the callback, then dismisses the
 * dialog.
 */
package app.collage;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1 done;
    public final androidx.appcompat.app.AlertDialog deleteDialog;

    public CancelClickListener(kotlin.jvm.functions.Function1 done, androidx.appcompat.app.AlertDialog deleteDialog) {
        this.done = done;
        this.deleteDialog = deleteDialog;
    }

    @Override
    public final void onClick(View element) {
        // The callback runs before the dialog closes.
        done.invoke(Boolean.FALSE);
        deleteDialog.dismiss();
    }
}
