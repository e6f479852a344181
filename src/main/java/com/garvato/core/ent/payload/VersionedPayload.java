/*
 * Immutable holder of a byte payload with max and min integers; the constructor keeps the array
 * reference and getPayload returns that same array.
 */
package com.garvato.core.ent.payload;

public final class VersionedPayload {

    private final int mMax;
    private final int mMin;
    private final byte[] mPayload;

    public VersionedPayload(int max, int min, byte[] payload) {
        mMax = max;
        mMin = min;
        mPayload = payload;
    }

    public int getMax() {
        return mMax;
    }

    public int getMin() {
        return mMin;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
