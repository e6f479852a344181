/*
 * Bundles a result code, a limit end time string and an int-keyed map of raw byte values from a
 * query into one read-only object.
 */
package com.yy.mobile.sdkwrapper.yylive.result;

import android.util.SparseArray;

public class QueryResult {

    /**
     * These codes are plain ints to compare with getResCode; the constructor does not limit
     * resCode to them.
     */
    public static final int RES_CODE_2 = 2;
    public static final int RES_CODE_3 = 3;
    public static final int RES_CODE_5 = 5;
    public static final int RES_CODE_8 = 8;
    public static final int RES_CODE_9 = 9;
    public static final int RES_CODE_10 = 10;
    public static final int RES_CODE_54 = 54;
    public static final int RES_CODE_56 = 56;


    private final int resCode;
    /**
     * Kept as text; no parsing or format check happens here.
     */
    private final String limitEndTime;
    /**
     * SparseArray maps int keys to byte arrays; get on an absent key returns null.
     */
    private final SparseArray<byte[]> props;

    public QueryResult(int resCode, String limitEndTime, SparseArray<byte[]> props) {
        this.resCode = resCode;
        this.limitEndTime = limitEndTime;
        this.props = props;
    }


    public int getResCode() {
        return resCode;
    }


    public String getLimitEndTime() {
        return limitEndTime;
    }


    public SparseArray<byte[]> getProps() {
        return props;
    }
}
