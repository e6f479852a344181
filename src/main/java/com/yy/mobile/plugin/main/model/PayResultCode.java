/*
 * Wraps a single int result code, fixed at construction and returned unchanged by getResult.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Operation result code holder.
 */
public final class PayResultCode {

    private final int mResult;

    public PayResultCode(int result) {
        mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
