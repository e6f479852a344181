/*
 * Immutable pair of a sid and a subSid, both read through getters.
 */
package com.yy.mobile.sdkwrapper.yylive.result;

public class SidInfo {
    private final long sid;
    private final long subSid;
    public SidInfo(long sid, long subSid) {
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
