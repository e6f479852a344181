package com.duowan.mobile.entlive.events;

/**
 * Posted with the result code of a sent gift.
 */
public class GiftSentEvent {
    public final int mResultCode;

    public GiftSentEvent(int mResultCode) {
        this.mResultCode = mResultCode;
    }
}
