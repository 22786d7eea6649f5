/*
 * Builds a non-cancellable progress dialog in code and keeps it in the static loadingDialog field.
 * It then posts a DialogDismisser on the main looper, one second later.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.collage.DialogDismisser;

/**
 * The "Loading ad" dialog shown for the short wait before an interstitial; it closes itself once
 * the wait is over.
 */
public final class LoadingState {
    /**
     * Each call to show overwrites this reference, so only the latest dialog is held here.
     */
    public static Dialog loadingDialog;

    private LoadingState() {
    }

    public static void show(Activity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setPadding(48, 48, 48, 48);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("Loading ad...");
        text.setPadding(32, 0, 0, 0);
        content.addView(text);
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(content);
        // Back presses cannot close the dialog, so closing is left to the delayed task.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new DialogDismisser(), 1000);
    }
}
