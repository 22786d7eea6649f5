/*
 * Click listener shared by two screens. Mode 0 opens a store app page from the home activity. Any
 * other mode starts saving the puzzle collage through PuzzleSaveLambda. When the puzzle activity
 * reports an ad loaded, a loading state is shown and the save is delayed; otherwise the save runs
 * at once. The stored activity must match the mode, since each branch casts it.
 */
package app.home;

import util.LoadingState;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

import app.collage.tasks.PuzzleAdRunnable;
import app.collage.tasks.PuzzleSaveLambda;

public final class PuzzleSaveClickListener implements View.OnClickListener {

    /**
     * 0 means home screen; any other value means puzzle editor.
     */
    public final  int mode;
    public final androidx.appcompat.app.AppCompatActivity activity;

    public PuzzleSaveClickListener(androidx.appcompat.app.AppCompatActivity activity  , int mode) {
        this.mode = mode;
        this.activity= activity;
    }

    @Override 
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                HomeMainNavActivity homeActivity = (HomeMainNavActivity) this.activity;

                homeActivity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.theta")));
                break;
            default:
                PuzzleViewActivity puzzleActivity = (PuzzleViewActivity) this.activity;


                // Built once per click, so both paths below share the same task object tied to
                // this puzzle activity.
                PuzzleSaveLambda task = new PuzzleSaveLambda(puzzleActivity);
                // With an ad loaded, LoadingState.show runs first and the save task follows 800 ms later on
                // the main thread through PuzzleAdRunnable. Otherwise the task runs at once via
                // task.invoke(false).
                if (puzzleActivity.adLoaded) {
                    LoadingState.show(puzzleActivity);
                    // The Handler is bound to the main looper, so the delayed runnable runs on the
                    // UI thread where it can touch the activity's views.
                    new Handler(Looper.getMainLooper()).postDelayed(new PuzzleAdRunnable(puzzleActivity, task), 800);
                } else {
                    task.invoke(false);
                }
        }
    }
}
