/*
 * Click listener shared by the home screen and the puzzle editor. Mode 0 opens a store app page
 * from HomeMainNavActivity. Any other mode hides the add-sticker button and slides the sticker
 * list into view in PuzzleViewActivity. Each branch casts the stored activity, so it must be the
 * type that matches the mode.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

public final class PuzzleNavClickListener implements View.OnClickListener {


    public final  int mode;

    @Override 
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                HomeMainNavActivity homeActivity = (HomeMainNavActivity) this.activity;
                homeActivity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.alpha")));
                break;
            default:
                PuzzleViewActivity puzzleActivity = (PuzzleViewActivity) this.activity;
                ImageView imageView = puzzleActivity.addStickerView;
                if (imageView != null) {
                    // 8 is View.GONE, so the button also gives up its layout space.
                    imageView.setVisibility(8);
                }
                // Runs even when addStickerView is null, so the sticker list still opens if the
                // button was never bound.
                puzzleActivity.slideUp(puzzleActivity.stickerListLayout);
        }
    }

    public PuzzleNavClickListener(androidx.appcompat.app.AppCompatActivity activity,int mode) {
        this.mode = mode;
        this.activity= activity;
    }
    public final androidx.appcompat.app.AppCompatActivity activity;


}
