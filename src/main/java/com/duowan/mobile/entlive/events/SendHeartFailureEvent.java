package com.duowan.mobile.entlive.events;

/**
 * Posted when sending hearts fails.
 */
public class SendHeartFailureEvent {
    public final long mFailureId;

    public SendHeartFailureEvent(long mFailureId) {
        this.mFailureId = mFailureId;
    }
}
