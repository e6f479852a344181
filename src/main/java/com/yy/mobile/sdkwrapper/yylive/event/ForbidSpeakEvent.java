/*
 * Immutable event describing an admin changing a user's speaking state, with a type, a forbidden
 * flag and a reason. The channel ids go to ChannelInfo2 and the rest stay here.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

public class ForbidSpeakEvent extends ChannelInfo2 {

    public static final int NONE = 0;
    /**
     * Named values for type; the constructor accepts any int without checking.
     */
    public static final int TEXT = 1;

    private final long admin;
    private final long uid;
    private final long subSid;
    private final long sid;
    private final int type;
    private final boolean forbidden;
    private final String reason;

    public ForbidSpeakEvent(long topSid, long asid, String pluginId, long admin, long uid, long sid, long subSid, int type, boolean forbidden, String reason) {
        super(topSid, asid, pluginId);
        this.admin = admin;
        this.uid = uid;
        this.sid = sid;
        this.subSid = subSid;
        this.type = type;
        this.forbidden = forbidden;
        this.reason = reason;
    }

    public long getAdmin() {
        return admin;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Returns the sid constructor argument instead of the topSid given to ChannelInfo2, so callers
     * reading getTopSid get sid.
     */
    @Override
    public long getTopSid() {
        return sid;
    }

    public long getSubSid() {
        return subSid;
    }

    public int getType() {
        return type;
    }
    public boolean isForbidden() {
        return forbidden;
    }

    public String getReason() {
        return reason;
    }
}
