/*
 * Builds and shows a two-button dialog from the dialog_discard layout, filled with the caller's
 * title and message.
 */
package app.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ad.pic.collage.maker.photo.editor.app.R;

import app.listeners.ValueCallback;

/**
 * A yes/no confirmation: Yes reports true to the callback, No only closes the dialog.
 */
public final class DiscardDialogHelper {
    private DiscardDialogHelper() {
    }

    public static void showDiscardDialog(Context context, String title, String message, ValueCallback callback) {
        // Inflated with no parent because the AlertDialog becomes the view's host through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_discard, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        // Both buttons get the dialog so each can close it. Only the Yes listener also holds the
        // callback.
        view.findViewById(R.id.dialog_yes).setOnClickListener(new DoneDialogClickListener(callback, dialog));
        view.findViewById(R.id.dialog_no).setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
    }
}
