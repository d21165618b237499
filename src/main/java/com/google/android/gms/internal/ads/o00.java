/*
 * Pairs entry a with a deadline of clock.b() plus timeOutMillis, fixed at construction. a()
 * becomes true once clock.b() passes that deadline.
 */
package com.google.android.gms.internal.ads;

final class o00 {
    public final T2.a_2 a;
    private final h2.e_2 c;
    private final long b;

    public o00(T2.a_2 entry, long timeOutMillis, h2.e_2 clock) {
        this.a = entry;
        this.c = clock;
        this.b = clock.b() + timeOutMillis;
    }

    public final boolean a() {
        return b < c.b();
    }
}
