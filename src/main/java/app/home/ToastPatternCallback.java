package app.home;

import android.widget.Toast;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

import java.util.regex.Pattern;

import q6.r0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * d needs a HomeMainNavActivity as target, and a needs an r0_2.
 */
public final class ToastPatternCallback implements ie.a_2, h7.x_2.f_2 {


    public final Object target;

    public ToastPatternCallback(Object obj) {

        this.target = obj;
    }


    @Override
    public final  void d(Object obj) {
        HomeMainNavActivity homeMainNavActivity = (HomeMainNavActivity) this.target;

        String str = (String) obj;
        int i = HomeMainNavActivity.companionValue;
        Intrinsics.checkNotNullParameter(homeMainNavActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        Toast.makeText(homeMainNavActivity, "No Image Selected", Toast.LENGTH_LONG).show();
    }

    @Override                                                                                                                                      
    public final int a(Object obj) {
        r0_2 item =(r0_2) this.target;

        h7.o candidate = (h7.o) obj;
        Pattern pattern = h7.x_2.a;
        // There are three outcomes: 1 when candidate.c(item) is true, 0 when it is false, and -1
        // when it throws h7.x_2.b_2. Any other exception propagates.
        try {
            return candidate.c(item) ? 1 : 0;
        } catch (h7.x_2.b_2 unused) {
            return -1;
        }
    }
}
