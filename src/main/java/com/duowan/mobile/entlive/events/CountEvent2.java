/*
 * Carries one int count, fixed at construction and exposed only through getCount.
 */
package com.duowan.mobile.entlive.events;

public final class CountEvent2 {
    private final int mCount;

    public CountEvent2(int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }
}
