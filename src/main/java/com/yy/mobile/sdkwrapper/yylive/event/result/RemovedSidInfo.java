package com.yy.mobile.sdkwrapper.yylive.event.result;

/**
 * A channel taken off the login channel list: its sid and sub sid, set once in the constructor.
 */
public class RemovedSidInfo {
    private final long sid;
    private final long subSid;

    public RemovedSidInfo(long sid, long subSid) {
        this.sid = sid;
        this.subSid = subSid;
    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return subSid;
    }
}
