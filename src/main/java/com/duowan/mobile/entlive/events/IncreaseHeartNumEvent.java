package com.duowan.mobile.entlive.events;

/**
 * Posted when the fans' heart count grows.
 */
public class IncreaseHeartNumEvent {
    public final int mNum;

    public IncreaseHeartNumEvent(int mNum) {
        this.mNum = mNum;
    }
}
