/*
 * Wraps one int total count, fixed at construction and read by getCount.
 */
package com.yy.mobile.plugin.main.model;

public final class TotalCountInfo {
    private final int mCount;

    public TotalCountInfo(int mCount) {
        this.mCount = mCount;
    }

    public int getCount() {
        return mCount;
    }
}
