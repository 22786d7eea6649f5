/*
 * Runnable that closes the shared loading dialog held in LoadingState, so it can be posted to run
 * later.
 */
package app.collage;

import util.LoadingState;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismisser implements java.lang.Runnable {
    @Override
    public final void run() {

        Dialog dialog = LoadingState.loadingDialog;
        if (dialog == null) {
            // A null dialog raises Kotlin's uninitialized-property exception, so the throw null
            // after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            throw null;
        }
        dialog.dismiss();

    }
}
