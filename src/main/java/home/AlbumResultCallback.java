/*
 * A callback from the album library that receives the picked files and stores them on the home
 * activity. If at least one file was picked, it opens PuzzleViewActivity with their paths under
 * "albumFiles"; an empty pick only shows a toast.
 */
package home;

import android.content.Intent;
import android.widget.Toast;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * The collage maker's album result: the picked photos open in the collage editor.
 */
public final class AlbumResultCallback implements Action<ArrayList<AlbumFile>> {
    public final HomeMainNavActivity activity;

    public AlbumResultCallback(HomeMainNavActivity activity) {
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
        Intent intent = new Intent(activity, PuzzleViewActivity.class);
        // extractPaths turns the picked AlbumFile list into the path list the collage screen
        // reads.
        intent.putStringArrayListExtra("albumFiles", HomeMainNavActivity.extractPaths(result));
        activity.startActivity(intent);
    }
}
