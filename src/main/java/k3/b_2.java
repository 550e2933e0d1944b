/*
 * b_2 wraps an a5_2 given to its constructor. Each overridden method calls the method of the same
 * name on it with the same arguments, and for non-void methods passes its result back unchanged.
 * It holds no other state, so nulls, exceptions and return values come entirely from the delegate.
 */
package k3;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import l3.a5_2;

/**
 * Forwards every call to the wrapped instance.
 */
public final class b_2 extends c_2 {
    /**
     * The delegate is never checked for null, so a null one fails on the first forwarded call.
     */
    public final a5_2 a;

    public b_2(a5_2 delegate) {
        a = delegate;
    }

    @Override
    public final String a() {
        return a.a();
    }

    @Override
    public final String m() {
        return a.m();
    }

    @Override
    public final long b() {
        return a.b();
    }

    @Override
    public final void c(String value) {
        a.c(value);
    }

    @Override
    public final String d() {
        return a.d();
    }

    @Override
    public final void e(String first, String second, Bundle bundle) {
        a.e(first, second, bundle);
    }

    @Override
    public final List f(String first, String second) {
        return a.f(first, second);
    }

    @Override
    public final Map g(String first, String second, boolean flag) {
        return a.g(first, second, flag);
    }

    @Override
    public final void h(String value) {
        a.h(value);
    }

    @Override
    public final int i(String value) {
        return a.i(value);
    }

    @Override
    public final String j() {
        return a.j();
    }

    @Override
    public final void k(Bundle bundle) {
        a.k(bundle);
    }

    @Override
    public final void l(String first, String second, Bundle bundle) {
        a.l(first, second, bundle);
    }
}
