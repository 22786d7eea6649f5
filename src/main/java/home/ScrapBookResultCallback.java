/*
 * A callback from the album library that stores the picked files on the home activity. If at least
 * one file was picked, it opens PhotoEditorActivity in scrapbook mode with their paths; an empty
 * pick only shows a toast.
 */
package home;

import android.content.Intent;
import android.widget.Toast;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PhotoEditorActivity;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * The scrapbook's album result: the picked photos open in the photo editor as a scrapbook.
 */
public final class ScrapBookResultCallback implements Action<ArrayList<AlbumFile>> {
    public final HomeMainNavActivity activity;

    public ScrapBookResultCallback(HomeMainNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ArrayList<AlbumFile> result) {
        // The selection is stored before the size check, so an empty pick still replaces it.
        activity.setSelectedImages(result);
        if (result.size() < 1) {
            Toast.makeText(activity, "Select Minimum 1 Images ", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(activity, PhotoEditorActivity.class);
        intent.putStringArrayListExtra("albumFiles", HomeMainNavActivity.extractPaths(result));
        // With this extra set, PhotoEditorActivity keeps every readable picture rather than
        // stopping at the first. is_shape stays false.
        intent.putExtra("is_scrap_book", true);
        intent.putExtra("is_shape", false);
        activity.startActivity(intent);
    }
}
