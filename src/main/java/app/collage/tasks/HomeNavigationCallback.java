/*
 * Sends the user from the puzzle screen back to the home screen when the callback fires. The
 * Boolean passed in is never read.
 */
package app.collage.tasks;

import android.content.Intent;

import app.listeners.ValueCallback;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

/**
 * Returns to the home screen and closes the puzzle screen.
 */
public final class HomeNavigationCallback implements ValueCallback {

    public final PuzzleViewActivity activity;

    public HomeNavigationCallback(PuzzleViewActivity puzzleViewActivity) {
        this.activity = puzzleViewActivity;
    }

    @Override
    public final void onChanged(Boolean bool) {
        // With the flag added next, an existing home screen in the task is brought forward and the
        // screens above it are removed, instead of a new copy being stacked.
        Intent intent = new Intent(this.activity, HomeMainNavActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(67108864);
        this.activity.startActivity(intent);
        PuzzleViewActivity puzzleViewActivity = this.activity;
        // currentToolType is set to null before finish, so the closing puzzle screen keeps no
        // active tool.
        puzzleViewActivity.currentToolType = null;
        puzzleViewActivity.finish();
    }
}
