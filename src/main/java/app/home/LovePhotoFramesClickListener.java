/*
 * Click listener that sends an ACTION_VIEW intent for one fixed store app page, started from the
 * HomeMainNavActivity passed at construction.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

public final class LovePhotoFramesClickListener implements View.OnClickListener {
    public LovePhotoFramesClickListener(HomeMainNavActivity homeMainNavActivity) {
        this.activity = homeMainNavActivity;
    }

    /**
     * Assigned in the constructor above; being final, it must be set there before any click can
     * reach onClick.
     */
    public final HomeMainNavActivity activity;

    @Override                                                                                                                                      
    public final void onClick(View view) {
        HomeMainNavActivity homeMainNavActivity = this.activity;


        // Each click builds a new intent, so repeated taps can open the page more than once; with
        // no handler app, startActivity throws ActivityNotFoundException.
        homeMainNavActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.epsilon")));
    }
}
