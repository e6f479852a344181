package com.duowan.mobile.entlive.events;

/**
 * Posted with the result of sending a gift.
 */
public class GiftSendResultEvent {
    public final int result;
    public final int type;
    public final int num;

    public GiftSendResultEvent(int result, int type, int num) {
        this.result = result;
        this.type = type;
        this.num = num;
    }
}
