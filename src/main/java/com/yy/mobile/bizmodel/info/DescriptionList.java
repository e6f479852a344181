/*
 * Wraps an int-keyed SparseArray of byte[] descriptions and returns the stored bytes for a key, or
 * an empty array when the key is absent.
 */
package com.yy.mobile.bizmodel.info;

import android.util.SparseArray;

import androidx.annotation.NonNull;

public class DescriptionList {
    public static final int DESC_KEY_256 = 256;
    public static final int DESC_KEY_257 = 257;
    public static final int DESC_KEY_262 = 262;
    public static final int DESC_KEY_274 = 274;
    public static final int DESC_KEY_275 = 275;
    public static final int DESC_KEY_290 = 290;
    public static final int DESC_KEY_292 = 292;
    public static final int DESC_KEY_293 = 293;
    public static final int DESC_KEY_8196 = 8196;

    public static final String EMPTY = "";

    private final SparseArray<byte[]> descriptions;

    /**
     * Keeps the caller's array itself, so later changes to it show through both getters.
     */
    public DescriptionList(@NonNull SparseArray<byte[]> descriptions) {
        this.descriptions = descriptions;
    }

    public SparseArray<byte[]> getDescriptionList() {
        return descriptions;
    }

    public byte[] getDescriptionByKey(int key){
        // For a missing key this returns a new zero-length array, not null. EMPTY.getBytes() is
        // evaluated on every call, even when the key exists.
        return descriptions.get(key,EMPTY.getBytes());
    }
}
