/*
 * Wraps one int code in a final field, read through getCode.
 */
package com.yy.mobile.plugin.main.model;

public final class SimpleCodeInfo {
    private final int mCode;

    public SimpleCodeInfo(int mCode) {
        this.mCode = mCode;
    }

    public int getCode() {
        return mCode;
    }
}
