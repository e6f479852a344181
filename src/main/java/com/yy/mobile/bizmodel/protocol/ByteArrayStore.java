/*
 * Wraps a sparse array of byte arrays keyed by int. When a key has no mapping, getBytes returns a
 * zero-length array rather than null.
 */
package com.yy.mobile.bizmodel.protocol;

import android.util.SparseArray;

public class ByteArrayStore {

    private static final String EMPTY = "";
    private final SparseArray<byte[]> data;

    public ByteArrayStore(SparseArray<byte[]> data) {
        // Stored as passed, not copied.
        this.data = data;
    }

    public SparseArray<byte[]> getData() {
        return data;
    }

    public byte[] getBytes(int key) {
        return data.get(key, EMPTY.getBytes());
    }
}
