package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public final class p00 {
    public final T20 a;
    public final long b;
    public final h2.e_2 c;
    public final Sl0 d;
    public final zO e;

    public p00(T20 a, long b, h2.e_2 c, Sl0 d, zO e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
