/*
 * Holds a value kept to 0..65535 by masking whatever int, long or decimal text it is built from.
 * Equality, ordering and hashing all use that masked value.
 */
package com.yy.yylivekit.services.core;

/**
 * An unsigned 16-bit protocol value (written as 2 byte(s), little-endian).
 */
public class Uint16 extends Number implements Comparable<Uint16> {

    private final long value;

    public Uint16(int value) {
        // Masking wraps out-of-range input: -1 becomes 65535, and 70000 becomes 4464.
        this.value = value & 0xFFFFL;
    }

    public Uint16(long value) {
        this.value = value & 0xFFFFL;
    }

    public Uint16(String value) {
        // Text is trimmed and parsed as a long, then masked. Non-numeric text throws
        // NumberFormatException.
        this(Long.parseLong(value.trim()));
    }

    public static Uint16 toUInt(int value) {
        return new Uint16(value);
    }

    public static Uint16 toUInt(long value) {
        return new Uint16(value);
    }

    @Override
    public int intValue() {
        // The value never exceeds 65535, so this cast never changes it.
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
    public int compareTo(Uint16 other) {
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        // Only another Uint16 can be equal, so a Uint32 holding the same number is not.
        return o instanceof Uint16 && (((Uint16) o).value == value);
    }

    @Override
    public int hashCode() {
        // The value fits in 16 bits, so the shift gives 0 and the hash is the value itself.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
