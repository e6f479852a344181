/*
 * Immutable pair of long values, sid and ssid; both are longs, so their argument order must be
 * kept.
 */
package com.yy.mobile.plugin.main.events;

public final class SidSsidEvent {
    private final long mSid;
    private final long mSsid;

    public SidSsidEvent(long sid, long ssid) {
        this.mSid = sid;
        this.mSsid = ssid;
    }

    public long getSid() {
        return mSid;
    }

    public long getSsid() {
        return mSsid;
    }
}
