package com.yy.yylivekit.utils;

/**
 * An immutable group of three values a, b and c.
 */
public class Triple<A, B, C> {
    public final A a;
    public final B b;
    public final C c;
    /** The same three values as SetDiff hands them back: only in the old set, in both, only in the new set. */
    public final A removed;
    public final B updated;
    public final C added;

    public Triple(A a, B b, C c) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.removed = a;
        this.updated = b;
        this.added = c;
    }

    @Override
    public String toString() {
        return "Triple{" + a + ", " + b + ", " + c + '}';
    }
}
