/*
 * Album Action that reacts to a non-null string by showing a long "No Image Selected" toast
 * against its stored target.
 */
package app.home;

import com.yanzhenjie.album.Action;

import android.widget.Toast;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToastStringCallback implements Action<String> {



    /**
     * Held as Object and cast on every onAction call, so a wrong target type surfaces only at
     * callback time.
     */
    public final Object target;

    public ToastStringCallback(Object obj) {


        this.target = obj;
    }

    @Override
    public final void onAction(String obj) {
        HomeMainNavActivity homeMainNavActivity = (HomeMainNavActivity) this.target;


        String str = (String) obj;
        // A null string throws here; otherwise its content is ignored.
        Intrinsics.checkNotNullParameter(str, "it");
        Toast.makeText(homeMainNavActivity, "No Image Selected", Toast.LENGTH_LONG).show();
    }

}
