/*
 * Click listener that opens one fixed app page in the store through an ACTION_VIEW intent started
 * from the home activity.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

public final class JacketSuitsClickListener implements View.OnClickListener {
    public final HomeMainNavActivity activity;

    public JacketSuitsClickListener(HomeMainNavActivity homeMainNavActivity) {
        this.activity = homeMainNavActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeMainNavActivity homeMainNavActivity = this.activity;

        // No extra flags are set, so the view intent runs in the activity's own task; it throws
        // ActivityNotFoundException if nothing can open it.
        homeMainNavActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.zeta")));
    }
}
