package com.duowan.mobile.entlive.events;

/**
 * Posted when the number of free gifts changes.
 */
public class FreeGiftCountChangeEvent {
    public final int mCount;

    public FreeGiftCountChangeEvent(int mCount) {
        this.mCount = mCount;
    }
}
