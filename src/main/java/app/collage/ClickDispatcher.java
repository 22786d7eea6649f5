/*
 * Click listener whose action is chosen by a type code, with receiver and argument cast to
 * whatever that action needs.
 */
package app.collage;

import android.view.View;

import app.listeners.ValueCallback;



import android.app.Dialog;

/**
 * Type 0 confirms a dialog: it reports true to the callback, then closes the dialog.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final Object receiver;
    public final Object argument;
    public final int type;

    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(final View view) {
        // Any type other than 0 does nothing. For type 0, receiver must be a ValueCallback and
        // argument an AlertDialog, or the casts throw ClassCastException.
        switch (this.type) {
            case 0: {
                ValueCallback done = (ValueCallback) this.receiver;
                Dialog deleteDialog = (androidx.appcompat.app.AlertDialog) this.argument;
                done.onChanged(Boolean.TRUE);
                deleteDialog.dismiss();
                return;
            }
        }
    }
}
