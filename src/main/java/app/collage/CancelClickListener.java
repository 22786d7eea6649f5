package app.collage;

import android.view.View;

import f.DeleteDialog;

import jf.Intrinsics;

/**
 * Reports false, then closes the dialog, so either button gives the caller an answer.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final if_.l_2 done;
    public final androidx.appcompat.app.b_2 deleteDialog;

    public CancelClickListener(if_.l_2 done, androidx.appcompat.app.b_2 deleteDialog) {
        this.done = done;
        this.deleteDialog = deleteDialog;
    }

    @Override
    public final void onClick(View element) {
        if_.l_2 done = this.done;
        DeleteDialog deleteDialog = this.deleteDialog;
        Intrinsics.f(done, "$done");
        Intrinsics.f(deleteDialog, "$deleteDialog");
        done.b(Boolean.FALSE);
        deleteDialog.dismiss();
    }
}
