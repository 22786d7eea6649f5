package app.collage;

import android.view.View;

import f.DeleteDialog;

import jf.Intrinsics;

/**
 * Reports true, then closes the dialog. CancelClickListener is the matching button that reports
 * false.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final if_.l_2 done;
    public final androidx.appcompat.app.b_2 deleteDialog;

    public ConfirmClickListener(final if_.l_2 done, final androidx.appcompat.app.b_2 deleteDialog) {
        this.done = done;
        this.deleteDialog = deleteDialog;
    }

    @Override
    public final void onClick(View e) {
        if_.l_2 done = this.done;
        DeleteDialog deleteDialog = this.deleteDialog;
        Intrinsics.f(done, "$done");
        Intrinsics.f(deleteDialog, "$deleteDialog");
        done.b(Boolean.TRUE);
        deleteDialog.dismiss();
    }
}
