/*
 * Closes the dialog it belongs to on any button click, whichever button was pressed.
 */
package app.creation;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    final public void onClick(DialogInterface it, int which) {
        it.dismiss();
    }
}
