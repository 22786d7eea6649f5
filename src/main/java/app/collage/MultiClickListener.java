package app.collage;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PhotoSelectionActivity;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

import qb.PasswordEditor;

/**
 * type picks the action: 0 closes a dialog, 1 acts as back, and anything else toggles password
 * visibility.
 */
public final class MultiClickListener implements android.view.View.OnClickListener {
    public final int type;

    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                final DeleteDialog deleteDialog = (androidx.appcompat.app.AlertDialog) this.target;
                Intrinsics.checkNotNullParameter(deleteDialog, "$deleteDialog");
                deleteDialog.dismiss();
                return;
            }
            case 1: {
                final PhotoSelectionActivity activity = (PhotoSelectionActivity) this.target;
                int state = PhotoSelectionActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                final PasswordEditor editor = (PasswordEditor) this.target;
                if (editor.textField != null) {
                    // Saved first because swapping the transformation method can move the cursor;
                    // it is restored below.
                    int selectionEnd = editor.textField.getSelectionEnd();
                    // Toggle between hidden and visible password text
                    if (editor.textField != null && editor.textField.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        editor.textField.setTransformationMethod(null);
                    } else {
                        editor.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd() gives -1 when there is no selection, and then the restore
                    // is skipped.
                    if (selectionEnd >= 0) {
                        editor.textField.setSelection(selectionEnd);
                    }
                    editor.refreshState();
                }
                return;
            }
        }
    }

    public MultiClickListener(int type, final Object target) {
    this.type = type;
        this.target = target;
    }
}
