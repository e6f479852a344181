/*
 * Pairs an int response code, for which the constants 200, 404, 408 and 504 are declared, with a
 * TreeMap from long keys to sparse arrays of byte arrays.
 */
package com.yy.mobile.bizmodel.protocol;

import android.util.SparseArray;

import java.util.TreeMap;

public class FetchResult {

    public static final int REQUEST_TIMEOUT = 408;
    public static final int GATEWAY_TIMEOUT = 504;
    public static final int NOT_FOUND = 404;
    public static final int SUCCESS = 200;

    private final int resCode;
    private final TreeMap<Long, SparseArray<byte[]>> resultMap;

    public FetchResult(int resCode, TreeMap<Long, SparseArray<byte[]>> resultMap) {
        this.resCode = resCode;
        // A null map becomes an empty TreeMap, so getResultMap never returns null. Iterating the
        // map visits its keys in ascending order.
        if (null != resultMap) {
            this.resultMap = resultMap;
        } else {
            this.resultMap = new TreeMap<>();
        }
    }

    public int getResCode() {
        return resCode;
    }

    public TreeMap<Long, SparseArray<byte[]>> getResultMap() {
        return resultMap;
    }
}
