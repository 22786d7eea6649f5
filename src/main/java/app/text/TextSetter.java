/*
 * Compares the new String with the view's current text before calling setText, treating a null
 * value as equal to empty text.
 */
package app.text;

import android.text.Spanned;

import com.google.android.material.textview.MaterialTextView;

/** Sets a view's text only when it differs from the text already shown. */
public final class TextSetter {

  public static void setTextIfChanged(
      MaterialTextView v, String nv) {
    CharSequence ov = v.getText();
    if (nv == ov || (nv == null && ov.length() == 0)) {
      return;
    }
    boolean changed = true;
    if ((Object) nv instanceof Spanned) {
      if (nv.equals(ov)) {
        return;
      }
    } else if ((nv == null) == (ov == null)) {
      changed = false;
      if (nv != null) {
        final int z = nv.length();
        // Texts of equal length are compared character by character, so "abc" against "abd" finds
        // the difference at index 2 and sets; a length mismatch sets the text without scanning.
        if (z == ov.length()) {
          for (int i = 0; i < z; i++) {
            if (nv.charAt(i) != ov.charAt(i)) {
              changed = true;
              break;
            }
          }
        } else {
          changed = true;
        }
      }
      if (!changed) {
        return;
      }
    }

    v.setText(nv);
  }
}
