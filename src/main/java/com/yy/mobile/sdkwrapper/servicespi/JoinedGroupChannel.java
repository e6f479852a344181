package com.yy.mobile.sdkwrapper.servicespi;

/**
 * A channel whose broadcast groups were joined by joinGroupWithChannelId; equal when both ids
 * are equal, so leaveGroupWithChannelId can remove it again.
 */
public class JoinedGroupChannel {
    public final long ssid;
    public final long sid;

    JoinedGroupChannel(long ssid, long sid) {
        this.ssid = ssid;
        this.sid = sid;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof JoinedGroupChannel)) {
            return false;
        }
        JoinedGroupChannel other = (JoinedGroupChannel) obj;
        return ssid == other.ssid && sid == other.sid;
    }

    @Override
    public int hashCode() {
        return 31 * Long.valueOf(ssid).hashCode() + Long.valueOf(sid).hashCode();
    }
}
