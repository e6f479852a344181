/*
 * Holds a single int code, set once and returned by getCode.
 */
package com.yy.mobile.plugin.main.model;

public final class SimpleCodeEvent {
    private final int mCode;

    public SimpleCodeEvent(int mCode) {
        this.mCode = mCode;
    }

    public int getCode() {
        return mCode;
    }
}
