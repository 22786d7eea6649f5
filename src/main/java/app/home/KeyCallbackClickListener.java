package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

import kotlin.jvm.internal.Intrinsics;

public final class KeyCallbackClickListener implements View.OnClickListener {
    public final KeyEvent.Callback target;

    public KeyCallbackClickListener(KeyEvent.Callback callback) {
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        // The target is typed as KeyEvent.Callback but must be a HomeMainNavActivity; anything
        // else throws ClassCastException when clicked.
        HomeMainNavActivity homeMainNavActivity = (HomeMainNavActivity) this.target;


        int i = HomeMainNavActivity.NO_STATE;
        Intrinsics.checkNotNullParameter(homeMainNavActivity, "this$0");
        homeMainNavActivity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.delta")));
    }

}
