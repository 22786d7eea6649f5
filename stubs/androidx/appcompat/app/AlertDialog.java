// Stand-in for AndroidX AppCompat's AlertDialog: the framework dialog under the AndroidX name.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * In this stub the dialog is the framework android.app.AlertDialog, unlike AppCompat, where
 * AlertDialog extends AppCompatDialog and uses AppCompat's theme and layout.
 */
public class AlertDialog extends android.app.AlertDialog {
  protected AlertDialog(Context context) {
    super(context);
  }

  public static class Builder {
    private final Context context;
    private CharSequence title, message, positiveText, negativeText;
    private DialogInterface.OnClickListener positive, negative;
    private boolean cancelable = true;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setTitle(CharSequence title) { this.title = title; return this; }
    public Builder setMessage(CharSequence message) { this.message = message; return this; }
    public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

    public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
      positiveText = text;
      positive = listener;
      return this;
    }

    public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
      negativeText = text;
      negative = listener;
      return this;
    }

    public AlertDialog create() {
      AlertDialog dialog = new AlertDialog(context);
      if (title != null) dialog.setTitle(title);
      if (message != null) dialog.setMessage(message);
      if (positiveText != null) dialog.setButton(BUTTON_POSITIVE, positiveText, positive);
      if (negativeText != null) dialog.setButton(BUTTON_NEGATIVE, negativeText, negative);
      dialog.setCancelable(cancelable);
      return dialog;
    }

    public AlertDialog show() {
      AlertDialog dialog = create();
      dialog.show();
      return dialog;
    }
  }
}
