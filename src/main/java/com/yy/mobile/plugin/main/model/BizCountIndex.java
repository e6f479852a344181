/*
 * Holds a biz string with two ints, a count and an index, each set once in the constructor;
 * nothing checks their range or ties them together.
 */
package com.yy.mobile.plugin.main.model;

// Counted result with biz field
public final class BizCountIndex {
    private final String biz;
    private final int count;
    private final int mIndex;

    public BizCountIndex(String biz, int count, int index) {
        this.biz = biz;
        this.count = count;
        this.mIndex = index;
    }

    public String getBiz() {
        return biz;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return mIndex;
    }
}
