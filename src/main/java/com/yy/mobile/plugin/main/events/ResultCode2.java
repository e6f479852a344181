/*
 * Immutable wrapper for one int result code, read through getResult.
 */
package com.yy.mobile.plugin.main.events;

public final class ResultCode2 {
    private final int mResult;

    public ResultCode2(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
