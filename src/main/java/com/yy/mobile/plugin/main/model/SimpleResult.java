/*
 * Immutable wrapper for a single int result code, set at construction.
 */
package com.yy.mobile.plugin.main.model;

public final class SimpleResult {
    private final int mResult;

    public SimpleResult(int mResult) {
        this.mResult = mResult;
    }

    public int getResult() {
        return mResult;
    }
}
