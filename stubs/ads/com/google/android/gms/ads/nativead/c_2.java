package com.google.android.gms.ads.nativead;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
final class c_2 {
}
