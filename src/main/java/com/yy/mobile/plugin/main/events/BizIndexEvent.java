/*
 * Immutable pairing of a biz string with a single int index, fixed at construction with no
 * validation.
 */
package com.yy.mobile.plugin.main.events;

public final class BizIndexEvent {
    private final String biz;
    private final int mIndex;

    public BizIndexEvent(String biz, int index) {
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
