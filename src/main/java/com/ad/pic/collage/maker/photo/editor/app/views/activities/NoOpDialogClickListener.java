/*
 * Dialog click listener whose onClick ignores both the dialog and the index of the clicked button.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
