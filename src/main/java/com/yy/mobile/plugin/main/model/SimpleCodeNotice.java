/*
 * Carries one int code, fixed at construction and read by getCode.
 */
package com.yy.mobile.plugin.main.model;

public final class SimpleCodeNotice {
    private final int mCode;

    public SimpleCodeNotice(int mCode) {
        this.mCode = mCode;
    }

    public int getCode() {
        return mCode;
    }
}
