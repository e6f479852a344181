/*
 * Holds a value kept to 0..4294967295 by masking its input, stored in a long so that it stays
 * non-negative. Equality, ordering and hashing use that value; intValue hands back the same 32
 * bits as a signed int.
 */
package com.yy.yylivekit.services.core;

/**
 * An unsigned 32-bit protocol value (written as 4 byte(s), little-endian).
 */
public class Uint32 extends Number implements Comparable<Uint32> {

    private final long value;

    public Uint32(int value) {
        // A negative int keeps its bits: -1 becomes 4294967295.
        this.value = value & 0xFFFFFFFFL;
    }

    public Uint32(long value) {
        this.value = value & 0xFFFFFFFFL;
    }

    public Uint32(String value) {
        // Text is trimmed and parsed as a long, then masked, so "4294967296" becomes 0.
        this(Long.parseLong(value.trim()));
    }

    public static Uint32 toUInt(int value) {
        return new Uint32(value);
    }

    public static Uint32 toUInt(long value) {
        return new Uint32(value);
    }

    @Override
    public int intValue() {
        // Values above Integer.MAX_VALUE wrap: 4294967295 returns -1. This is the same 32-bit
        // pattern that PackWriter writes with putInt.
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public int compareTo(Uint32 other) {
        // Comparing the longs keeps the unsigned order, so 4294967295 sorts above 1.
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint32 && (((Uint32) o).value == value);
    }

    @Override
    public int hashCode() {
        // The value fits in 32 bits, so the shifted half is 0 and the hash is the low 32 bits of
        // the value.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
