/*
 * Shows a full-screen dialog that previews a bitmap with filters chosen from a horizontal
 * thumbnail strip. The caller must set originalBitmap, filterThumbnails and listener before the
 * view is created. Each tap in FilterAdapter calls applyFilter, which runs a FilterTask. The task
 * blocks touches and shows the loading view, filters the original bitmap off the UI thread with
 * FilterUtils.applyEffect, then puts the result in the preview. Because every filter starts from
 * originalBitmap, filters do not stack, and the save button hands whatever the preview shows to
 * SaveListener and closes the dialog.
 */
package app.filter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;

import java.util.Arrays;
import java.util.List;

// A dialog to apply filter to preview an image
public class FilterPreviewDialog extends DialogFragment implements FilterSelectionListener {
    public RelativeLayout loadingView;

    public interface SaveListener {
        void onImageSaved(Bitmap bitmap);
    }

    public List<Bitmap> filterThumbnails;
    public ImageView preview;
    public Bitmap originalBitmap;
    public SaveListener listener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which happens
        // after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View v = inflater.inflate(R.layout.filter_layout, container, false);
        RecyclerView recyclerView = v.findViewById(R.id.rvFilterView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // filterThumbnails must follow the order of FilterUtils.filters, since the adapter pairs
        // them by index.
        FilterAdapter adapter = new FilterAdapter(filterThumbnails, this, getContext(), Arrays.asList(FilterUtils.filters));
        recyclerView.setAdapter(adapter);

        preview = v.findViewById(R.id.preview);

        preview.setImageBitmap(originalBitmap);
        v.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the bitmap back from the ImageView, so it returns the last filtered
                // result, or originalBitmap if no filter has finished.
                listener.onImageSaved(((BitmapDrawable) preview.getDrawable()).getBitmap());
                FilterPreviewDialog.this.dismiss();
            }

        });
        loadingView = v.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);
        v.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterPreviewDialog.this.dismiss();
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the caller's list, so the same thumbnails cannot be shown again without
        // refilling it.
        filterThumbnails.clear();
        // A filter still running when the dialog closes must not leave the screen untouchable.
        showLoading(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to fill its parent and paints the background black
            // behind the preview.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets the enter and exit animations of the dialog window from the DialogAnimation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void applyFilter(String filterName) {
        // Each tap starts a new task; while one runs, touches are blocked, so tasks do not
        // normally overlap.
        new FilterTask().execute(filterName);
    }

    public final class FilterTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            showLoading(true);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Always filters the unmodified original, using only the first key passed to execute.
            return FilterUtils.applyEffect(originalBitmap, strings[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the UI thread. It ends by clearing the touch block set in onPreExecute, which
            // onDestroyView already did if the dialog was closed meanwhile.
            if (getView() == null) return;
            preview.setImageBitmap(bitmap);
            showLoading(false);
        }
    }

    // Blocks touches on the activity window while a filter is being applied
    public final void showLoading(boolean show) {
        if (show) {
            // requireActivity throws if the fragment is no longer attached to an activity.
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);

        }
    }
}
