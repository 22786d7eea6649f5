/*
 * Adapts the g4_2 interface onto one m2_2 delegate. Methods a, b, c and r call one delegate method
 * each and return its result unchanged. Every other method builds a small task object that
 * captures the delegate and the method's arguments, then passes it to the delegate's b. The four
 * String getters also give that task a new q0_2 holder and return what the holder's m0 yields
 * after b returns: e calls m0 with 50, while g, i and l call it with 500.
 */
package analytics;

import android.os.Bundle;

import fa.f1_2;
import fa.g1_2;
import fa.l1;
import fa.m1_2;
import fa.m2_2;
import fa.o1;
import fa.p1_2;
import fa.q0_2;
import fa.r1_2;
import fa.s1_2;
import fa.z1_2;

import ja.g4_2;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements g4_2 {
    /**
     * Set once by the constructor and never reassigned. If it is null, every method throws
     * NullPointerException.
     */
    public final m2_2 delegate;

    public AnalyticsBridge(m2_2 delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final long a() {
        return this.delegate.d();
    }

    @Override
    public final List b(String first, String second) {
        return this.delegate.f(first, second);
    }

    @Override
    public final Map c(String first, String second, boolean flag) {
        return this.delegate.g(first, second, flag);
    }

    @Override
    public final int r(String value) {
        return this.delegate.c(value);
    }

    @Override
    public final void V(String value) {
        m2_2 target = this.delegate;
        // getClass() makes a null delegate fail at this point, before any task object is created.
        target.getClass();
        target.b(new m1_2(target, value));
    }

    @Override
    public final void d(Bundle bundle) {
        m2_2 target = this.delegate;
        target.getClass();
        target.b(new f1_2(target, bundle));
    }

    @Override
    public final String e() {
        m2_2 target = this.delegate;
        target.getClass();
        // The holder is shared: the task receives it, and the return value is read back from it
        // after b returns.
        q0_2 result = new q0_2();
        target.b(new p1_2(target, result));
        return result.m0(50);
    }

    @Override
    public final void f(String first, String second, Bundle bundle) {
        m2_2 target = this.delegate;
        target.getClass();
        target.b(new z1_2(target, first, second, bundle));
    }

    @Override
    public final void f0(String value) {
        m2_2 target = this.delegate;
        target.getClass();
        target.b(new l1(target, value));
    }

    @Override
    public final String g() {
        m2_2 target = this.delegate;
        target.getClass();
        q0_2 result = new q0_2();
        target.b(new s1_2(target, result));
        return result.m0(500);
    }

    @Override
    public final void h(String first, String second, Bundle bundle) {
        m2_2 target = this.delegate;
        target.getClass();
        target.b(new g1_2(target, first, second, bundle));
    }

    @Override
    public final String i() {
        m2_2 target = this.delegate;
        target.getClass();
        q0_2 result = new q0_2();
        target.b(new r1_2(target, result));
        return result.m0(500);
    }

    @Override
    public final String l() {
        m2_2 target = this.delegate;
        target.getClass();
        q0_2 result = new q0_2();
        target.b(new o1(target, result));
        return result.m0(500);
    }
}
