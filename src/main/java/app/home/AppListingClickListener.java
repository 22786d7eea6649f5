/*
 * Opens one fixed store listing page through a standard view intent, started from the given home
 * screen activity, whenever the view is clicked.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

public final class AppListingClickListener implements View.OnClickListener {
    public AppListingClickListener(HomeMainNavActivity homeMainNavActivity) {
        this.activity=homeMainNavActivity;
    }
    public final HomeMainNavActivity activity;

    @Override 
    public final void onClick(View view) {
        HomeMainNavActivity homeMainNavActivity = this.activity;
        // The clicked view is not read, so every view sharing this listener opens the same page.
        homeMainNavActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.beta")));
    }
}
