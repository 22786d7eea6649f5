/*
 * Declares a type extending j_2 with two update methods, d and i, and a nested factory interface
 * whose single method builds a c_2 from thirteen arguments.
 */
package com.google.android.exoplayer2.source.dash;

import java.util.ArrayList;

import m8.p_2;

import o8.e0_2;
import o8.j0_2;

import r6.g0_2;

import u7.j_2;

public interface a_2 extends j_2 {

    public interface a_3 {
        c_2 a(e0_2 errorThrower, w7.c_2 manifest, v7.a_2 urlList, int periodIndex, int[] indices, p_2 selection, int type, long offsetMs, boolean enabled, ArrayList formats, d_2.c_2 handler, j0_2 listener, g0_2 id);
    }

    void d(p_2 selection);

    void i(w7.c_2 manifest, int periodIndex);
}
