/*
 * Click listener that opens a developer page in the app store by sending an ACTION_VIEW intent
 * from the held HomeMainNavActivity.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

public final class DeveloperPageClickListener implements View.OnClickListener {
    public final HomeMainNavActivity activity;

    public DeveloperPageClickListener(HomeMainNavActivity homeMainNavActivity) {
        this.activity = homeMainNavActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeMainNavActivity homeMainNavActivity = this.activity;


        // The clicked view is ignored, so each click starts a new view intent; if no installed app
        // handles it, startActivity throws ActivityNotFoundException.
        homeMainNavActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")));
    }
}
