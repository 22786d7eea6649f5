package app.collage;

import android.view.View;

import app.listeners.ValueCallback;

import f.DeleteDialog;

import jf.Intrinsics;

/**
 * Reports true to the callback before dismissing, so the callback runs while the dialog is still
 * showing.
 */
public final class DoneDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 deleteDialog;
    public final ValueCallback done;

    @Override
    public final void onClick(final View view) {
        ValueCallback done = this.done;
        DeleteDialog deleteDialog = this.deleteDialog;
        Intrinsics.f(done, "$done");
        Intrinsics.f(deleteDialog, "$deleteDialog");
        done.onResult(Boolean.TRUE);
        deleteDialog.dismiss();
    }

    public DoneDialogClickListener(final ValueCallback done, final androidx.appcompat.app.b_2 deleteDialog) {
        this.done = done;
        this.deleteDialog = deleteDialog;
    }
}
