package com.yy.mobile.plugin.main.events;

/**
 * Immutable wrapper around a single int result, read back through getResult.
 */
public final class ResultCode {
    private final int mResult;

    public ResultCode(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
