/*
 * Two-argument Kotlin function that opens the fragment's preview dialog for one creation. It shows
 * the dialog, loads the image at the given path into it with Glide, and wires the close, share and
 * delete buttons to listeners that act on that path and fragment. Exceptions raised while setting
 * up the dialog are printed and swallowed, so the function returns Unit whenever the argument
 * casts succeed.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.views.fragments.MyCreationsFragment;

import app.collage.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.collage.tasks.ShareOrDismissClickListener;

public final class PreviewDialogAction extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final MyCreationsFragment fragment;

    @Override
    public final Unit invoke(Object path, Object number) {
        // These casts run before the try, so a non-String path or a non-Number second argument
        // throws to the caller instead of being caught below.
        String imagePath = (String) path;
        ((Number) number).intValue();
        MyCreationsFragment fragment = this.fragment;
        int pageIndex = AppState.pageIndex;

        try {
            Dialog dialog = fragment.previewDialog;
            if (dialog != null) {
                dialog.show();
            }

            dialog = fragment.previewDialog;
            // If previewDialog is null, the show step above is skipped but this lookup throws
            // NullPointerException. The catch prints it, and no button listeners get set.
            View crossView = dialog.findViewById(R.id.crossDialog);
            ImageView crossButton = (ImageView) crossView;
            dialog = fragment.previewDialog;
            View shareView = dialog.findViewById(R.id.shareImage);
            ImageView shareButton = (ImageView) shareView;
            dialog = fragment.previewDialog;
            View deleteView = dialog.findViewById(R.id.deleteImage);
            ImageView deleteButton = (ImageView) deleteView;
            dialog = fragment.previewDialog;
            View imageView = dialog.findViewById(R.id.creationImage);
            ImageView creationImage = (ImageView) imageView;
            Context context = fragment.requireContext();
            com.bumptech.glide.Glide.with(context).asDrawable().load(imagePath).into(creationImage);
            crossButton.setOnClickListener(new ShareOrDismissClickListener(1, fragment));
            shareButton.setOnClickListener(new ShareImageListener(fragment, imagePath));
            deleteButton.setOnClickListener(new DeleteImageListener(fragment, imagePath));
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    public PreviewDialogAction(MyCreationsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
