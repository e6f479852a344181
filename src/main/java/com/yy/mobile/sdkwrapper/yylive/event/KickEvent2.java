/*
 * Immutable event recording an admin kicking or banning a user, with a target channel, a seconds
 * value, a kick type and a reason. The channel ids go to ChannelInfo2, and the remaining values
 * stay in final fields.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

public class KickEvent2 extends ChannelInfo2 {
    public static final int KICK_OFF = 0;   // 踢
    public static final int BAN_ID = 1;     // 封id
    public static final int BAN_IP = 2;     // 封ip
    public static final int BAN_PC = 3;     // 封pc

    private final long admin;
    private final long uid;
    private final long sid;
    private final long toChannel;
    private final int seconds;
    /**
     * Meant to be one of KICK_OFF to BAN_PC (0 to 3); stored unchecked.
     */
    private final int kickType;
    private final String reason;

    /**
     * kickType comes before seconds here, unlike the field order, so swapping the two int
     * arguments still compiles.
     */
    public KickEvent2(long topSid, long asid, String pluginId, long admin, long uid, long sid, long toChannel, int kickType, int seconds, String reason) {
        super(topSid, asid, pluginId);
        this.admin = admin;
        this.uid = uid;
        this.sid = sid;
        this.toChannel = toChannel;
        this.kickType = kickType;
        this.seconds = seconds;
        this.reason = reason;
    }

    public long getUid() {
        return uid;
    }

    public long getSid() {
        return sid;
    }

    public long getAdmin() {
        return admin;
    }

    public long getToCh() {
        return toChannel;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getKickType() {
        return kickType;
    }

    public String getReason() {
        return reason;
    }
}
