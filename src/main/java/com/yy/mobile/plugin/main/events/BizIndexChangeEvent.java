/*
 * Immutable value holding a biz string plus two int indexes, old and new, each fixed at
 * construction and returned unchanged by its getter; no range checks are made.
 */
package com.yy.mobile.plugin.main.events;

public final class BizIndexChangeEvent {
    private final String biz;
    private final int oldIndex;
    private final int mIndex;

    public BizIndexChangeEvent(String biz, int oldIndex, int index) {
        this.biz = biz;
        this.oldIndex = oldIndex;
        this.mIndex = index;
    }

    public String getBiz() {
        return biz;
    }

    public int getOldIndex() {
        return oldIndex;
    }

    public int getIndex() {
        return mIndex;
    }
}
