package app.home;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity$b;

import kotlin.jvm.functions.Function0;

import jf.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ModeTypeAdapter implements n1.a_2.a_3, FunctionAdapter {

    /**
     * equals and hashCode both key on HomeMainNavActivity$b.v, so adapters that compare equal
     * share a hash.
     */
    @Override 
    public final boolean equals(Object obj) {
        if ((obj instanceof n1.a_2.a_3) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.a(HomeMainNavActivity$b.v, ((FunctionAdapter) obj).a());
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        return HomeMainNavActivity$b.v.hashCode();
    }

    @Override 
    public final Function0 a() {
        return HomeMainNavActivity$b.v;
    }

    /**
     * A null or non-Boolean result from d() throws on the cast or when unboxing.
     */
    @Override
    public final boolean b() {
        return (Boolean)HomeMainNavActivity$b.v.d();
    }
}
