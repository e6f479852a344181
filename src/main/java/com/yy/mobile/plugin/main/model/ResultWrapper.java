/*
 * Single final int result, exposed read-only through getResult; same shape as ResultHolder.
 */
package com.yy.mobile.plugin.main.model;

public final class ResultWrapper {
    private final int mResult;

    public ResultWrapper(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
