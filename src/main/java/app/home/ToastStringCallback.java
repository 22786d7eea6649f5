package app.home;

import android.widget.Toast;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

import jf.Intrinsics;

public final class ToastStringCallback implements ie.a_2, o0.d_2 {



    public final Object target;

    public ToastStringCallback(Object obj) {


        this.target = obj;
    }

    /**
     * The string argument is never shown. Every call shows the same long "No Image Selected" toast
     * on the target activity.
     */
    @Override
    public final void d(Object obj) {
        HomeMainNavActivity homeMainNavActivity = (HomeMainNavActivity) this.target;


        String str = (String) obj;
        int i = HomeMainNavActivity.companionValue;
        Intrinsics.f(homeMainNavActivity, "this$0");
        Intrinsics.f(str, "it");
        Toast.makeText(homeMainNavActivity, "No Image Selected", Toast.LENGTH_LONG).show();
    }

}
