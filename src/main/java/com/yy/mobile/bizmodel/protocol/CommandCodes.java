/*
 * Wraps a sparse array of byte payloads keyed by int codes, with the CODE_ constants naming the
 * keys. getBytes falls back to a zero-length array for an absent key.
 */
package com.yy.mobile.bizmodel.protocol;

import android.util.SparseArray;

import androidx.annotation.NonNull;

public class CommandCodes {

    public static final int CODE_262 = 262;
    public static final int CODE_274 = 274;
    public static final int CODE_275 = 275;
    public static final int CODE_256 = 256;
    public static final int CODE_257 = 257;
    public static final int CODE_290 = 290;
    public static final int CODE_292 = 292;
    public static final int CODE_293 = 293;
    public static final int CODE_8196 = 8196;

    public static final String EMPTY = "";
    private final SparseArray<byte[]> data;

    public CommandCodes(@NonNull SparseArray<byte[]> data) {
        this.data = data;
    }

    public SparseArray<byte[]> getData() {
        return data;
    }

    public byte[] getBytes(int key) {
        return data.get(key, EMPTY.getBytes());
    }
}
