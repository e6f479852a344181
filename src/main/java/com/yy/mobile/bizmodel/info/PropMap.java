/*
 * Wraps an int-keyed SparseArray of byte[] props; a missing key reads as an empty array, and the
 * given array is stored as is.
 */
package com.yy.mobile.bizmodel.info;

import android.util.SparseArray;

public class PropMap {

    private static final String EMPTY = "";

    private final SparseArray<byte[]> props;

    public PropMap(SparseArray<byte[]> props) {
        this.props = props;
    }

    public SparseArray<byte[]> getProps() {
        return props;
    }

    public byte[] getPropByKey(int key) {
        return props.get(key, EMPTY.getBytes());
    }
}
