/*
 * Wraps one int code, set once at construction and returned as is.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Code holder for Int
 */
public final class CodeHolder {
    private final int mCode;

    public CodeHolder(int code) {
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
