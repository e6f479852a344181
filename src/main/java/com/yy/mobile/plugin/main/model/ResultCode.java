/*
 * Wraps one int result, set at construction and never changed.
 */
package com.yy.mobile.plugin.main.model;

public final class ResultCode {
    private final int mResult;

    public ResultCode(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
