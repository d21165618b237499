/*
 * Checks three ad-SDK pieces only through what they return: a builder's built snapshot, a factory
 * fed by providers, and a deadline check against an injected clock.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.nativead.b_2;

import org.junit.Test;

import z1.w_2;

public class AdsSdkPartsTest {

    @Test
    public void nativeAdOptionsSnapshotHoldsBuilderValues() {
        b_2.a_2 builder = new b_2.a_2();
        b_2 defaults = builder.a();
        assertEquals(1, defaults.a());
        assertEquals(0, defaults.b());
        assertNull(defaults.c());
        assertFalse(defaults.d() || defaults.e() || defaults.g() || defaults.h());
        assertEquals(0, defaults.f());
        assertEquals(1, defaults.i());

        w_2 video = new w_2();
        // Each setter returns the builder. The asserts below pair setters with getters; for
        // example, c(3) comes back from a() and q(5) from i().
        b_2 options = builder.c(3).d(2).h(video).g(true).f(false).e(true).b(4, false).q(5).a();
        assertEquals(3, options.a()); // builder's int e
        assertEquals(2, options.b());
        assertSame(video, options.c()); // builder's w_2 d
        assertFalse(options.d());
        assertTrue(options.e());
        assertEquals(4, options.f());
        assertFalse(options.g());
        assertTrue(options.h());
        assertEquals(5, options.i());

        // Changing the builder after a() must leave the options already built unchanged.
        builder.c(9).d(8).g(false);
        assertEquals(3, options.a());
        assertEquals(2, options.b());
        assertTrue(options.e());
    }

    @Test
    public void providerBuildsFromItsProvidersFlagAndScheduler() {
        T20 t = new T20();
        h2.e_2 clock = () -> 7L;
        zO eventLogger = new zO();
        // Throws if called, so the build passes only if c() never asks the third provider.
        kA0 unused = () -> {
            throw new AssertionError("the third provider is not used");
        };
        p00 built = (p00) new O00(new V20(t), () -> clock, unused, () -> eventLogger).c();
        assertSame(t, built.a);
        // Field b must equal the value Kg.g yields when the test reads it.
        assertEquals(((Long) Kg.g.e()).longValue(), built.b);
        assertSame(clock, built.c);
        assertSame(o90.b(), built.d);
        assertSame(eventLogger, built.e);
    }

    @Test
    public void timedEntryExpiresOnlyPastItsDeadline() {
        long[] now = {1000};
        // Created at time 1000 with 50. a() stays false at 1050 and turns true at 1051, so expiry
        // needs the clock strictly past 1000 + 50.
        o00 entry = new o00(new T2.a_2(), 50, () -> now[0]);
        assertFalse(entry.a());
        now[0] = 1050;
        assertFalse(entry.a());
        now[0] = 1051;
        assertTrue(entry.a());
    }
}
