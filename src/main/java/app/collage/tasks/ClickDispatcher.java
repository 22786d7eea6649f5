package app.collage.tasks;

import android.view.View;

import app.collage.DiscardDialogHelper;
import events.ImageSavedEvent;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.fragments.MyCreationsFragment;

/**
 * Click listener shared by several screens; {@code kind} selects the body and
 * {@code target} holds the screen it works on.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;

    /** Captured delegate; cast back to its original type by the case. */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Any kind other than 0 takes the default body and casts target to MyCreationsFragment.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // leave the preview, asking first when there are unsaved changes
            case 0:
                PreviewSavedMediaActivity previewSavedMediaActivity = (PreviewSavedMediaActivity) this.target;
                int requestCode = PreviewSavedMediaActivity.requestCode;
                // Saved work exits at once. Otherwise the exit is left to the discard dialog and
                // its listener.
                if (previewSavedMediaActivity.isSaved) {
                    previewSavedMediaActivity.exitPreview();
                    return;
                }
                DiscardDialogHelper.showDiscardDialog(previewSavedMediaActivity, "Discard Changes", "Your progress will be lost!", new PreviewSavedMediaSuccessListener(previewSavedMediaActivity));
                return;
            // post the up-navigation event
            default:
                MyCreationsFragment myCreationsFragment = (MyCreationsFragment) this.target;
                int initialIndex = MyCreationsFragment.initialIndex;
                // Code that handles ImageSavedEvent has to match this exact tag string.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ImageSavedEvent("up_navigation"));
                return;
        }
    }
}
