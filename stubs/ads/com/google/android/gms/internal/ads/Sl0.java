package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public class Sl0 {
}
