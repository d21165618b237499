package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public interface kA0 {
    /** The provided value. */
    Object c();
}
