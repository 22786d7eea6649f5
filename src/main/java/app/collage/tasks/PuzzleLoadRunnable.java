/*
 * Loads the album photos for the collage through Picasso, handing each decoded bitmap to a
 * BitmapCollector. All collectors share one list and the same expected count. The activity's
 * albumFiles, puzzleLayout and screenWidth must be set before run.
 */
package app.collage.tasks;

import android.graphics.Bitmap;

import com.ad.pic.collage.maker.photo.editor.app.module.collage.CollageController;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Requests one bitmap per album file, capped at the layout's piece count, and keeps every target
 * in loadTargets.
 */
public final class PuzzleLoadRunnable implements Runnable {
    public final PuzzleViewActivity activity;

    public PuzzleLoadRunnable(PuzzleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PuzzleViewActivity activity = this.activity;
        boolean bool = PuzzleViewActivity.picassoReady;

        ArrayList<Bitmap> list = new ArrayList<>();
        ArrayList<String> arrayList = activity.albumFiles;
        Intrinsics.checkNotNull(arrayList);
        int i = 0;
        int size = arrayList.size();
        CollageController abstractPuzzleLayout = activity.puzzleLayout;
        Intrinsics.checkNotNull(abstractPuzzleLayout);
        // With 5 files and a layout of 3 pieces, size becomes 3 and files 0 to 2 load; with 2
        // files and 4 pieces, size stays 2.
        if(size > abstractPuzzleLayout.getCount()) {
            abstractPuzzleLayout = activity.puzzleLayout;
            Intrinsics.checkNotNull(abstractPuzzleLayout);
            size = abstractPuzzleLayout.getCount();
        }else {
            arrayList = activity.albumFiles;
            Intrinsics.checkNotNull(arrayList);
            size = arrayList.size();
        }

        while(i < size) {

            BitmapCollector target = new BitmapCollector(list, size, activity);

            StringBuilder builder = new StringBuilder("file:///");
            ArrayList<String> files = activity.albumFiles;
            Intrinsics.checkNotNull(files);
            String path = builder.append(files.get(i)).toString();
            int width = activity.screenWidth;
            Bitmap.Config config = Bitmap.Config.RGB_565;
            // Each image is scaled and cropped to a screenWidth square in RGB_565, two bytes per
            // pixel, so a 1080 wide screen gives about 2.3 MB per bitmap.
            Picasso.get().load(path).resize(width, width).centerCrop().config(config).into(target);

            // Picasso holds targets only weakly, so this list keeps each collector alive until its
            // load finishes.
            activity.loadTargets.add(target);
            i++;
        }
    }
}
