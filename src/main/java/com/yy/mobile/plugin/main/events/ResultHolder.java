/*
 * Immutable wrapper for a single int result, returned by getResult.
 */
package com.yy.mobile.plugin.main.events;

public final class ResultHolder {
    private final int mResult;

    public ResultHolder(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
