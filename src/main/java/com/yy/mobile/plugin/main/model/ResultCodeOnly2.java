/*
 * Immutable wrapper of a single int result code set by the constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class ResultCodeOnly2 {
    private final int mResult;

    public ResultCodeOnly2(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
