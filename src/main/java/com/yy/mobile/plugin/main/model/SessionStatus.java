/*
 * Immutable triple of two long ids, mSid and ssid, plus an int status, all assigned in the
 * constructor and returned unchanged by the getters.
 */
package com.yy.mobile.plugin.main.model;

public final class SessionStatus {
    private final long mSid;
    private final long ssid;
    private final int mStatus;

    public SessionStatus(long mSid, long ssid, int mStatus) {
        this.mSid = mSid;
        this.ssid = ssid;
        this.mStatus = mStatus;
    }

    public long getSid() {
        return mSid;
    }

    public long getSsid() {
        return ssid;
    }

    public int getStatus() {
        return mStatus;
    }
}
