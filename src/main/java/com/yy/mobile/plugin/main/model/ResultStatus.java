/*
 * Holds a single final int result; same shape as ResultCode, separate type.
 */
package com.yy.mobile.plugin.main.model;

public final class ResultStatus {
    private final int mResult;

    public ResultStatus(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
