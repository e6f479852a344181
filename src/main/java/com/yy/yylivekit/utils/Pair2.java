/*
 * Holds two values that can be read under three sets of names. Equality and hashing use only the
 * first and second parts.
 */
package com.yy.yylivekit.utils;

/**
 * An immutable pair. The parts are read as first/second, and by the media view code as a/b.
 */
public class Pair2<A, B> {
    public final A first;
    public final B second;
    /**
     * a, b, from and to are set from the same constructor arguments, so they always match first
     * and second.
     */
    public final A a;
    public final B b;
    public final A from;
    public final B to;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
        this.a = first;
        this.b = second;
        this.from = first;
        this.to = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The test is instanceof, not a class comparison, so a subclass instance with equal parts
        // also counts as equal.
        if (!(o instanceof Pair2)) return false;
        Pair2<?, ?> p = (Pair2<?, ?>) o;
        return (first == null ? p.first == null : first.equals(p.first))
                && (second == null ? p.second == null : second.equals(p.second));
    }

    @Override
    public int hashCode() {
        // For example, a pair of two nulls hashes to 0, and a pair whose parts have hashes 1 and 2
        // hashes to 33.
        return 31 * (first != null ? first.hashCode() : 0) + (second != null ? second.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Pair2{" + first + ", " + second + '}';
    }
}
