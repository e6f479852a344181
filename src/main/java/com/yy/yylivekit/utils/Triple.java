package com.yy.yylivekit.utils;

/**
 * An immutable group of three values a, b and c.
 */
public class Triple<A, B, C> {
    public final A a;
    public final B b;
    public final C c;

    public Triple(A a, B b, C c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "Triple{" + a + ", " + b + ", " + c + '}';
    }
}
