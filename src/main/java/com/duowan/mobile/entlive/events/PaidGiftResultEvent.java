package com.duowan.mobile.entlive.events;

/**
 * Posted with the result of sending a paid gift.
 */
public class PaidGiftResultEvent {
    public final int mResultCode;
    public final int mType;
    public final int mNumber;

    public PaidGiftResultEvent(int mResultCode, int mType, int mNumber) {
        this.mResultCode = mResultCode;
        this.mType = mType;
        this.mNumber = mNumber;
    }
}
