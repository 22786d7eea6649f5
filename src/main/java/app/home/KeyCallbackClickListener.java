/*
 * Click listener that opens a fixed store app page with an ACTION_VIEW intent, launched from the
 * stored key-event callback.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

public final class KeyCallbackClickListener implements View.OnClickListener {
    /**
     * Typed as KeyEvent.Callback, but onClick casts it to HomeMainNavActivity, so any other
     * implementation throws ClassCastException on the first click.
     */
    public final KeyEvent.Callback target;

    public KeyCallbackClickListener(KeyEvent.Callback callback) {
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        HomeMainNavActivity homeMainNavActivity = (HomeMainNavActivity) this.target;


        homeMainNavActivity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.delta")));
    }

}
