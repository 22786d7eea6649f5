/*
 * Click listener shared by two screens and switched by mode. Mode 0 opens a store app page from
 * the home activity, while any other mode calls onBackPressed on the puzzle editor. The activity
 * must match the mode, since each branch casts it to its own type and a mismatch throws
 * ClassCastException.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

public final class PuzzleBackClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AppCompatActivity activity;


     /**
      * 0 selects the home-screen branch; every other value selects the puzzle-editor branch.
      */
     public final int mode;
    public PuzzleBackClickListener(androidx.appcompat.app.AppCompatActivity activity,int mode) {
        this.mode = mode;
        this.activity= activity;
    }

    @Override

    public final void onClick(View view) {
        switch (mode) {
            case 0:
                HomeMainNavActivity homeActivity = (HomeMainNavActivity) this.activity;
                homeActivity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.gamma")));
                break;
            default:
                PuzzleViewActivity puzzleActivity = (PuzzleViewActivity) this.activity;


                puzzleActivity.onBackPressed();
        }
    }
}
