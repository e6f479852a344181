/*
 * Keeps an unsigned 64-bit value as the raw bits of a long, so values from 2^63 up are stored as
 * negative longs. Comparison, toString and the float and double views read those bits as unsigned,
 * while intValue and longValue return them unchanged.
 */
package com.yy.mobile.yyprotocol.core;

import java.math.BigInteger;

/**
 * An unsigned 64-bit protocol value (8 bytes, little-endian), kept in a long's bits.
 */
public class Uint64 extends Number implements Comparable<Uint64> {

    private final long value;

    public Uint64(int value) {
        // An int is masked to 32 bits first, so new Uint64(-1) holds 4294967295, while new
        // Uint64(-1L) holds 2^64 - 1.
        this.value = value & 0xFFFFFFFFL;
    }

    public Uint64(long value) {
        this.value = value;
    }

    public Uint64(String value) {
        // BigInteger.longValue keeps the low 64 bits, so "18446744073709551615" stores the bits of
        // -1 and prints back as that number.
        this.value = new BigInteger(value.trim()).longValue();
    }

    public static Uint64 toUInt(int value) {
        return new Uint64(value);
    }

    public static Uint64 toUInt(long value) {
        return new Uint64(value);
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
        return toBigInteger().floatValue();
    }

    @Override
    public double doubleValue() {
        return toBigInteger().doubleValue();
    }

    public BigInteger toBigInteger() {
        // Clears the sign bit, then puts it back as bit 63 of a positive BigInteger: stored -1
        // gives 2^63 - 1 plus 2^63 = 2^64 - 1.
        BigInteger b = BigInteger.valueOf(value & Long.MAX_VALUE);
        return value < 0 ? b.setBit(63) : b;
    }

    @Override
    public int compareTo(Uint64 other) {
        // Unsigned order puts a stored -1 (2^64 - 1) above 1, where a signed compare would put it
        // below.
        return Long.compareUnsigned(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint64 && ((Uint64) o).value == value;
    }

    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
