/*
 * Carries only an int result code, fixed in the constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class ResultCodeOnly {
    private final int mResult;

    public ResultCodeOnly(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
