/*
 * An immutable settings object whose values are all copied from the nested builder a_2. Each
 * builder setter stores its argument and returns the builder, so calls can be chained. a_2.a()
 * then hands the builder to the constructor, which copies every field. Unset values keep the
 * builder defaults.
 */
package com.google.android.gms.ads.nativead;

import z1.w_2;

public final class b_2 {
    private final boolean c;
    private final boolean a;

    private final int b;
    private final int d;

    private final w_2 e;

    private final boolean f;

    private final boolean g;
    private final int h;
    private final int i;

    public int a() {
        return d;
    }

    public int b() {
        return b;
    }

    public w_2 c() {
        return e;
    }

    public boolean d() {
        return c;
    }

    public boolean e() {
        return a;
    }

    public final int f() {
        return h;
    }

    public final boolean g() {
        return g;
    }

    public final boolean h() {
        return f;
    }

    public final int i() {
        return i;
    }

    /**
     * Two fields cross letters here: d comes from builder.e, so a() returns what a_2.c(int) set. e
     * comes from builder.d, so c() returns what a_2.h(w_2) set. The second parameter is never
     * read.
     */
    b_2(a_2 builder, c_2 ignored) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.e;
        this.e = builder.d;
        this.f = builder.f;
        this.g = builder.g;
        this.h = builder.h;
        this.i = builder.i;
    }

    /**
     * e and i default to 1, and the other ints default to 0. The booleans default to false, and d
     * stays null until h is called.
     */
    public static final class a_2 {
        private w_2 d;

        private boolean f = false;
        private boolean a = false;
        private int b = 0;
        private boolean c = false;
        private int e = 1;
        private boolean g = false;
        private int h = 0;
        private int i = 1;

        /**
         * The built object is a snapshot, so later setter calls don't change it. The w_2 reference
         * is shared rather than copied.
         */
        public b_2 a() {
            return new b_2(this, null);
        }

        /**
         * Sets two values in one call, and they are read back through g() and f().
         */
        public a_2 b(int value, boolean flag) {
            this.g = flag;
            this.h = value;
            return this;
        }

        public a_2 c(int value) {
            this.e = value;
            return this;
        }

        public a_2 d(int value) {
            this.b = value;
            return this;
        }

        public a_2 e(boolean value) {
            this.f = value;
            return this;
        }

        public a_2 f(boolean value) {
            this.c = value;
            return this;
        }

        public a_2 g(boolean value) {
            this.a = value;
            return this;
        }

        public a_2 h(w_2 value) {
            this.d = value;
            return this;
        }

        public final a_2 q(int value) {
            this.i = value;
            return this;
        }
    }
}
