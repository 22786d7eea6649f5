/*
 * Click handler for a creation's delete button. It removes the image file at the stored path, has
 * the fragment reload its creations, reattaches the fragment's adapter to its recycler view and
 * closes the preview dialog.
 */
package app.callbacks2;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.MyCreationsFragment;

import java.io.File;

import app.creation.CreationListAdapter;

public final class DeleteImageListener implements View.OnClickListener {
    public final String imagePath;
    public final MyCreationsFragment fragment;

    public DeleteImageListener(MyCreationsFragment fragment, String imagePath) {
        this.imagePath = imagePath;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String imagePath = this.imagePath;
        MyCreationsFragment fragment = this.fragment;
        int initialIndex = MyCreationsFragment.initialIndex;
        File file = new File(imagePath);
        // The result of delete is not checked, so the reload, adapter reset and dismiss still run
        // when the file could not be removed.
        file.delete();
        fragment.loadCreations();
        RecyclerView recyclerView = fragment.getBinding().recyclerView;
        CreationListAdapter adapter = fragment.adapter;
        recyclerView.setAdapter(adapter);
        Dialog previewDialog = fragment.previewDialog;
        previewDialog.dismiss();
    }
}
