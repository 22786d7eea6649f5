package app.collage;

import android.view.View;

import app.listeners.ValueCallback;

import be.FolderAdapter;

import com.kabbodev.imagepicker.model.Folder;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener for two actions picked by type: 0 confirms a dialog, and any other value opens a
 * folder.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final Object receiver;
    public final Object argument;
    public final int type;

    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            // receiver and argument must match this type's casts, or the click throws
            // ClassCastException.
            case 0: {
                ValueCallback done = (ValueCallback) this.receiver;
                DeleteDialog deleteDialog = (androidx.appcompat.app.AlertDialog) this.argument;
                Intrinsics.checkNotNullParameter(done, "$done");
                Intrinsics.checkNotNullParameter(deleteDialog, "$deleteDialog");
                done.onResult(Boolean.TRUE);
                deleteDialog.dismiss();
                return;
            }
            default: {
                FolderAdapter adapter = (FolderAdapter) this.receiver;
                Folder item = (Folder) this.argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Hands the clicked folder to the adapter's listener.
                adapter.folderListener.onFolderClick(item);
                return;
            }
        }
    }
}
