/*
 * Modal dialog that shows the loading_dialog layout over the shape editor. Touches outside it do
 * not close it, but the back key still can.
 */
package app.editor.support;

import android.app.Dialog;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.ShapeEditorActivity;

public final class LoadingDialog extends Dialog {

    public LoadingDialog(ShapeEditorActivity activity) {
        super(activity);
        setContentView(R.layout.loading_dialog);
        setCanceledOnTouchOutside(false);
    }

}
