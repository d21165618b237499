package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public final class o90 {
    private static final Sl0 a = new Sl0();

    /** The shared scheduler. */
    public static Sl0 b() {
        return a;
    }
}
