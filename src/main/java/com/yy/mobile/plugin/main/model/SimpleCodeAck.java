/*
 * Wraps one int code, fixed at construction and read by getCode.
 */
package com.yy.mobile.plugin.main.model;

public final class SimpleCodeAck {
    private final int mCode;

    public SimpleCodeAck(int mCode) {
        this.mCode = mCode;
    }

    public int getCode() {
        return mCode;
    }
}
