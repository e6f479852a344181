/*
 * Pairs a response code with props grouped under long keys in a TreeMap, so iteration runs in
 * ascending key order. A null map becomes an empty TreeMap, so getProps never returns null.
 */
package com.yy.mobile.bizmodel.info;

import android.util.SparseArray;

import java.util.TreeMap;

public class ResponseResult {

    public static final int SUCCESS = 200;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int GATEWAY_TIMEOUT = 504;
    public static final int NOT_FOUND = 404;

    private final int resCode;
    private final TreeMap<Long, SparseArray<byte[]>> propsByTime;

    public ResponseResult(int code, TreeMap<Long, SparseArray<byte[]>> props) {
        this.resCode = code;
        if (props != null) {
            this.propsByTime = props;
        } else {
            this.propsByTime = new TreeMap<>();
        }
    }

    public int getResCode() {
        return resCode;
    }

    public TreeMap<Long, SparseArray<byte[]>> getProps() {
        return propsByTime;
    }
}
