/*
 * Each c() call builds a new p00 from the resolved a and b providers, the static o90 scheduler,
 * the current Kg.g value and the c provider. The third constructor argument is dropped.
 */
package com.google.android.gms.internal.ads;

public final class O00 implements aA0 {

    private final kA0 a;
    private final kA0 b;
    private final kA0 c;

    public O00(kA0 a, kA0 b, kA0 ignored, kA0 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object c() {
        T20 t = ((V20) a).c();
        h2.e_2 clock = (h2.e_2) b.c();
        Sl0 scheduler = o90.b();
        zO eventLogger = (zO) c.c();
        return new p00(t, (Long) Kg.g.e(), clock, scheduler, eventLogger);
    }
}
