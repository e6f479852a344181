package com.duowan.mobile.entlive.events;

/**
 * Posted with the result code of a sent paid gift.
 */
public class SendPaidGiftEventArgs {
    public final int mResultCode;

    public SendPaidGiftEventArgs(int mResultCode) {
        this.mResultCode = mResultCode;
    }
}
