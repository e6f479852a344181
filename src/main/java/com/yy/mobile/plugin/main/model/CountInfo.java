/*
 * Wraps a single int count, fixed at construction and read by getCount.
 */
package com.yy.mobile.plugin.main.model;

public final class CountInfo {
    private final int mCount;

    public CountInfo(int mCount) {
        this.mCount = mCount;
    }

    public int getCount() {
        return mCount;
    }
}
