package app.home;

import android.widget.Toast;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

import q6.p1_2;

import s7.h0_2;

import jf.Intrinsics;

/**
 * The type of target depends on the method called: d needs a HomeMainNavActivity, a needs a dc.a_2
 * and b needs an i7.a_2.
 */
public final class ToastCallback implements ie.a_2, p8.o.a_2, h0_2.a_2, gc.b_2 {
    public final  Object target;

    @Override                                                                                                                                       
    public final void a(gc.a_2 handler) {
        dc.a_2 proxy = (dc.a_2) this.target;
        // Both steps run under the proxy's lock, so the handler is recorded in proxy.c before
        // proxy.b sees it. It is recorded there only while proxy.b is a gc.c_2.
        synchronized (proxy) {
            if (proxy.b instanceof gc.c_2) {
                proxy.c.add(handler);
            }
            proxy.b.a(handler);
        }
    }

    @Override
    public final  void d(Object obj) {
        HomeMainNavActivity homeMainNavActivity = (HomeMainNavActivity) this.target;


        String str = (String) obj;
        int i = HomeMainNavActivity.companionValue;
        Intrinsics.f(homeMainNavActivity, "this$0");
        Intrinsics.f(str, "it");
        Toast.makeText(homeMainNavActivity, "No Image Selected", Toast.LENGTH_LONG).show();
    }
                                                                                                                                           

    public ToastCallback(Object obj) {

        this.target =obj;
    }

    @Override
    public final void b(Object obj) {

        i7.a_2 value = (i7.a_2) this.target;

        p1_2.c_2 listener = (p1_2.c_2) obj;
        listener.A(value);
    }
}
