/*
 * Holds a single int code, stored once and returned by getCode.
 */
package com.yy.mobile.plugin.main.model;

public final class SimpleCodeReply {
    private final int mCode;

    public SimpleCodeReply(int mCode) {
        this.mCode = mCode;
    }

    public int getCode() {
        return mCode;
    }
}
