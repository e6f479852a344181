/*
 * Holds one int result, fixed at construction; same shape as ResultWrapper.
 */
package com.yy.mobile.plugin.main.model;

public final class ResultHolder {
    private final int mResult;

    public ResultHolder(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
