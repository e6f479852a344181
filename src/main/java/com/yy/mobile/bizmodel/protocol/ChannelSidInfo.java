/*
 * Holds a top-level sid, a sub-sid and a context string, each set once in the constructor and read
 * through getters.
 */
package com.yy.mobile.bizmodel.protocol;

public class ChannelSidInfo {

    private final long topSid;
    private final long subSid;
    private final String context;

    public ChannelSidInfo(long topSid, long subSid, String context) {
        this.topSid = topSid;
        this.subSid = subSid;
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public long getTopSid() {
        return topSid;
    }

    public long getSubSid() {
        return subSid;
    }
}
