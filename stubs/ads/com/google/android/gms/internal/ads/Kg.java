package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public final class Kg {
    /** Time-out in milliseconds. */
    public static final Kg g = new Kg(60000L);

    private final Object a;

    private Kg(Object a) {
        this.a = a;
    }

    /** The flag's value. */
    public Object e() {
        return a;
    }
}
