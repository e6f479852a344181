/*
 * Wraps one int status in a final field set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class StatusEvent2 {
    public final int mStatus;

    public StatusEvent2(int status) {
        mStatus = status;
    }
}
