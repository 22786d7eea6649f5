/*
 * Click handler for a dialog's confirm button: it reports true to the callback, then dismisses the
 * dialog, mirroring CancelClickListener.
 */
package app.collage;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1 done;
    public final androidx.appcompat.app.AlertDialog deleteDialog;

    public ConfirmClickListener(final kotlin.jvm.functions.Function1 done, final androidx.appcompat.app.AlertDialog deleteDialog) {
        this.done = done;
        this.deleteDialog = deleteDialog;
    }

    @Override
    public final void onClick(View e) {
        done.invoke(Boolean.TRUE);
        deleteDialog.dismiss();
    }
}
