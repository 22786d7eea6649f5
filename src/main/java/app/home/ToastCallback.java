/*
 * Album Action that shows a long "No Image Selected" toast whenever it receives a non-null string,
 * using the stored target as the toast's context.
 */
package app.home;

import com.yanzhenjie.album.Action;

import android.widget.Toast;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;



import kotlin.jvm.internal.Intrinsics;

/**
 * onAction needs a HomeMainNavActivity as target.
 */
public final class ToastCallback implements Action<String> {
    /**
     * Kept as Object and cast only in onAction, so a target of the wrong type is caught at
     * callback time rather than at construction.
     */
    public final  Object target;


    @Override
    public final void onAction(String obj) {
        HomeMainNavActivity homeMainNavActivity = (HomeMainNavActivity) this.target;


        String str = (String) obj;
        // The string's content is ignored; a null value throws here and no toast is shown.
        Intrinsics.checkNotNullParameter(str, "it");
        Toast.makeText(homeMainNavActivity, "No Image Selected", Toast.LENGTH_LONG).show();
    }
                                                                                                                                           

    /**
     * The argument is stored as given; no check or cast happens until onAction runs.
     */
    public ToastCallback(Object obj) {

        this.target =obj;
    }

}
