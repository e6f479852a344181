package com.yy.mobile.ui.publicchat.model.message;

/**
 * A channel ticket in the public chat was tapped: the channel (top and sub channel) to go to.
 */
public final class ChannelJoinEvent {
    private final long topSid;
    private final long subSid;

    public ChannelJoinEvent(long topSid, long subSid) {
        this.topSid = topSid;
        this.subSid = subSid;
    }

    public long getTopSid() {
        return topSid;
    }

    public long getSubSid() {
        return subSid;
    }
}
