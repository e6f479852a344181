/*
 * Pairs two long ids, sid and ssid, both final and returned unchanged by their getters.
 */
package com.yy.mobile.plugin.main.model;

public final class SessionIds {
    private final long mSid;
    private final long ssid;

    public SessionIds(long sid, long ssid) {
        this.mSid = sid;
        this.ssid = ssid;
    }

    public long getSid() {
        return mSid;
    }

    public long getSsid() {
        return ssid;
    }
}
