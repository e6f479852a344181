package com.duowan.mobile.entlive.events;

/**
 * Posted with the number of free gifts.
 */
public class FreeGiftCountEvent {
    public final int count;

    public FreeGiftCountEvent(int count) {
        this.count = count;
    }
}
