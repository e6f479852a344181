/*
 * Immutable pair of an int result code and a boolean enable flag, both set once by the constructor
 * and read back unchanged.
 */
package com.yy.mobile.plugin.main.model;

public final class EnableResult {
    private final int mResult;
    private final boolean mEnable;

    public EnableResult(int result, boolean enable) {
        this.mResult = result;
        this.mEnable = enable;
    }

    public int getResult() {
        return mResult;
    }

    public boolean getEnable() {
        return mEnable;
    }
}
