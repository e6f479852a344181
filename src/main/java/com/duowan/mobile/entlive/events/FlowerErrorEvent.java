package com.duowan.mobile.entlive.events;

/**
 * Posted when sending a flower fails, with the server's result code.
 */
public class FlowerErrorEvent {
    public final int mResult;

    public FlowerErrorEvent(int mResult) {
        this.mResult = mResult;
    }
}
