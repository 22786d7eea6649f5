package app.home;

import android.util.JsonReader;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

import java.io.IOException;

import p8.f_2;

import jf.Intrinsics;

/**
 * Holds no state. d does nothing with the string after Intrinsics.f, e is empty, accept forwards
 * to c() on the dispatcher, and c delegates to kc.b_2.a.
 */
public final class StringLogCallback implements ie.a_2, f_2, xc.a_2.a_3, kc.b_2.a_2 {
    @Override
    public final void accept(Object obj) {
        ((u6.m_2.a_2) obj).c();
    }

    @Override
    public final void d(Object obj) {
        String str = (String) obj;
        int i = HomeMainNavActivity.companionValue;
        Intrinsics.f(str, "it");
    }

    @Override                                                                                                                                      
    public final void e(xc.b_2 value) {
    }

    @Override                                                                                                                                      
    public final Object c(JsonReader jsonReader) throws IOException {
        return kc.b_2.a(jsonReader);
    }
}
