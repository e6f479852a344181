/*
 * Immutable triple of ints: type, index and number. All three share a type, so argument order
 * matters.
 */
package com.duowan.mobile.entlive.events;

public final class ItemCountEvent {
    public final int mType;

    public final int index;

    public final int mNum;

    public ItemCountEvent(int type, int index, int num) {
        mType = type;
        this.index = index;
        mNum = num;
    }
}
