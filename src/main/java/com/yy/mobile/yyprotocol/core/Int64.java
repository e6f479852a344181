/*
 * Holds a signed 64-bit value for the protocol code and exposes it as a Number;
 * PacketReader.popInt64 builds one from 8 little-endian bytes and PacketWriter writes it back with
 * putLong.
 */
package com.yy.mobile.yyprotocol.core;

/**
 * A signed 64-bit protocol value (8 bytes, little-endian).
 */
public class Int64 extends Number implements Comparable<Int64> {

    private final long value;

    public Int64(int value) {
        this.value = value;
    }

    public Int64(long value) {
        this.value = value;
    }

    /**
     * Surrounding spaces are trimmed; text that is not a long throws NumberFormatException.
     */
    public Int64(String value) {
        this(Long.parseLong(value.trim()));
    }

    @Override
    public int intValue() {
        // Keeps only the low 32 bits: 4294967297 gives 1.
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
    public int compareTo(Int64 other) {
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Int64 && ((Int64) o).value == value;
    }

    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
