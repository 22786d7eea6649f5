/*
 * Receives the photos picked for a long image, stores them on the home activity, and opens
 * LongImageActivity with their paths.
 */
package app.home;

import android.content.Intent;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * The long image's album result: the picked photos open in LongImageActivity.
 */
public final class LongImageLauncher implements Action<ArrayList<AlbumFile>> {
    public final HomeMainNavActivity activity;

    public LongImageLauncher(HomeMainNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ArrayList<AlbumFile> result) {
        // The selection is stored before the launch, so the home activity still has it after the
        // new screen opens.
        activity.setSelectedImages(result);
        Intent intent = new Intent(activity, LongImageActivity.class);
        // Only plain path strings cross to the new screen, under the "albumFiles" extra.
        intent.putStringArrayListExtra("albumFiles", HomeMainNavActivity.extractPaths(result));
        activity.startActivity(intent);
    }
}
