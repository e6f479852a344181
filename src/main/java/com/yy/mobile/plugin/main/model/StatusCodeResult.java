/*
 * Immutable wrapper of one int result code, fixed by the constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class StatusCodeResult {
    private final int mResult;

    public StatusCodeResult(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
