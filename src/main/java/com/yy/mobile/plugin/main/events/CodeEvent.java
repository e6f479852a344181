/*
 * Immutable wrapper for a single int code returned by getCode.
 */
package com.yy.mobile.plugin.main.events;

public final class CodeEvent {
    private final int mCode;

    public CodeEvent(int code) {
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
