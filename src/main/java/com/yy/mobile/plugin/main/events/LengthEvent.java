/*
 * Wraps a single int length as a typed event object.
 */
package com.yy.mobile.plugin.main.events;

public final class LengthEvent {
    private final int mLength;

    public LengthEvent(int length) {
        mLength = length;
    }

    public int getLength() {
        return mLength;
    }
}
