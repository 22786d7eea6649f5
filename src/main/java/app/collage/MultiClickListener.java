/*
 * Click listener that either dismisses a dialog or triggers back navigation on the photo selection
 * screen, depending on the type code given at construction.
 */
package app.collage;

import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PhotoSelectionActivity;

import android.app.Dialog;


/**
 * type picks the action: 0 closes a dialog and 1 acts as back.
 */
public final class MultiClickListener implements android.view.View.OnClickListener {
    public final int type;

    public final Object target;

    @Override
    public final void onClick(View view) {
        // Other types do nothing. target must be an AlertDialog for type 0 and a
        // PhotoSelectionActivity for type 1, or the cast throws ClassCastException.
        switch (this.type) {
            case 0: {
                final Dialog deleteDialog = (androidx.appcompat.app.AlertDialog) this.target;
                deleteDialog.dismiss();
                return;
            }
            case 1: {
                final PhotoSelectionActivity activity = (PhotoSelectionActivity) this.target;
                int state = PhotoSelectionActivity.sharedState;
                // Delegates to the activity's own back handling, as if the system back key were
                // pressed.
                activity.onBackPressed();
                return;
            }
        }
    }

    public MultiClickListener(int type, final Object target) {
    this.type = type;
        this.target = target;
    }
}
