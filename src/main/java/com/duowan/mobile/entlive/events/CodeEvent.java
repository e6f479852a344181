/*
 * Immutable wrapper around a single int code set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class CodeEvent {
    public final int mCode;

    public CodeEvent(int code) {
        mCode = code;
    }
}
