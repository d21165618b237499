package M1;

import z1.l_2;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public abstract class b_2 {
    public void a(l_2 loadAdError) {
    }

    public void b(Object loadedAd) {
    }
}
