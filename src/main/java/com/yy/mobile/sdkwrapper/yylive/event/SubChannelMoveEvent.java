/*
 * Immutable event describing an admin moving a user from one channel to a sub-channel, with a
 * seconds value and a reason; sid, asid and pluginId go to ChannelInfo2.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

public class SubChannelMoveEvent extends ChannelInfo2 {

    private final long uid;
    private final long admin;
    private final long fromSid;
    private final long toSubSid;
    private final int seconds;
    private final String reason;

    public SubChannelMoveEvent(long sid, long asid, String pluginId,
                               long admin, long uid, long fromSid, long toSubSid, int seconds, String reason) {
        super(sid, asid, pluginId);
        this.admin = admin;
        this.uid = uid;
        this.fromSid = fromSid;
        this.toSubSid = toSubSid;
        this.seconds = seconds;
        this.reason = reason;
    }

    public long getUid() {
        return uid;
    }

    public long getAdmin() {
        return admin;
    }

    public long getFromSid() {
        return fromSid;
    }

    public long getToSubSid() {
        return toSubSid;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getReason() {
        return reason;
    }
}
