package com.google.android.gms.internal.ads;

/**
 * A pair of byte counts: a in, b out.
 */
public final class g_2 {
    public long a;
    public long b;

    public g_2(int tag) {
    }
}
