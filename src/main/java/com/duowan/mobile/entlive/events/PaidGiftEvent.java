package com.duowan.mobile.entlive.events;

/**
 * Posted with the result of sending a paid gift.
 */
public class PaidGiftEvent {
    public final int mResultCode;
    public final int mType;
    public final int mNumber;

    public PaidGiftEvent(int mResultCode, int mType, int mNumber) {
        this.mResultCode = mResultCode;
        this.mType = mType;
        this.mNumber = mNumber;
    }
}
