package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public class V20 implements aA0 {
    private final T20 a;

    public V20(T20 a) {
        this.a = a;
    }

    @Override
    public T20 c() {
        return a;
    }
}
