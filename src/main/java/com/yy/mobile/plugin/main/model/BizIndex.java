/*
 * Pairs a biz string with an int index; both are final, with no validation of either value.
 */
package com.yy.mobile.plugin.main.model;

public final class BizIndex {
    private final String biz;
    private final int mIndex;

    public BizIndex(String biz, int index) {
        this.biz = biz;
        this.mIndex = index;
    }

    public String getBiz() {
        return biz;
    }

    public int getIndex() {
        return mIndex;
    }
}
