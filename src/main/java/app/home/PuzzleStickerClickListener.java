/*
 * Click listener switched by mode. Mode 0 opens a store app page from the home activity. Any other
 * mode clears the selected sticker on the puzzle view and opens the text editor of
 * PuzzleViewActivity. Each branch casts the stored activity, so it has to be of the type its mode
 * expects.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

import app.ui.sticker.StickerView;

public final class PuzzleStickerClickListener implements View.OnClickListener {


    public final int mode;

    public PuzzleStickerClickListener(androidx.appcompat.app.AppCompatActivity activity,int mode) {
        this.mode = mode;
        this.activity= activity;
    }
    public final androidx.appcompat.app.AppCompatActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                HomeMainNavActivity homeActivity = (HomeMainNavActivity) this.activity;

                homeActivity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.eta")));
                break;
            default:
                PuzzleViewActivity puzzleActivity = (PuzzleViewActivity) this.activity;


                StickerView stickerView = puzzleActivity.puzzleView;
                if (stickerView != null) {
                    // Clearing the handling sticker means no sticker stays selected while the text
                    // editor is open.
                    stickerView.setHandlingSticker(null);
                }
                // Called even when puzzleView is null; only the deselect step is skipped.
                puzzleActivity.showTextEditor();
        }
    }




}
