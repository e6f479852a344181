/*
 * Holds an unsigned 8-bit value in a long, masked to its low 8 bits on construction. Every
 * accessor, comparison and hash therefore reads a value in 0..255.
 */
package com.yy.mobile.yyprotocol.core;

/**
 * An unsigned 8-bit protocol value (written as 1 byte(s), little-endian).
 */
public class Uint8 extends Number implements Comparable<Uint8> {

    private final long value;

    public Uint8(int value) {
        // Keeps the low 8 bits: new Uint8(300) stores 300 - 256 = 44, and new Uint8(-1) stores
        // 255.
        this.value = value & 0xFFL;
    }

    public Uint8(long value) {
        this.value = value & 0xFFL;
    }

    public Uint8(String value) {
        // Parses a decimal long and then masks it, so "256" gives 0 and non-numeric text throws
        // NumberFormatException.
        this(Long.parseLong(value.trim()));
    }

    public static Uint8 toUInt(int value) {
        return new Uint8(value);
    }

    public static Uint8 toUInt(long value) {
        return new Uint8(value);
    }

    @Override
    public int intValue() {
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
    public int compareTo(Uint8 other) {
        // A signed compare is exact because the stored value lies in 0..255.
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint8 && (((Uint8) o).value == value);
    }

    @Override
    public int hashCode() {
        // The value is below 2^32, so the hash is the value itself.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
