/*
 * Wraps a single int count in a typed event object.
 */
package com.yy.mobile.plugin.main.events;

public final class CountEvent {
    private final int mCount;

    public CountEvent(int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }
}
