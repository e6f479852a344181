/*
 * Immutable result event with a res code, a uid and a sub-channel id. sid and asid are handed to
 * ChannelInfo2 as topSid and asid, and are also copied into this class's own fields for getSid and
 * getAsid.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

public class ResEvent extends ChannelInfo2 {
    private final int res;
    private final long uid;
    private final long sid;
    private final long asid;
    private final long subsid;

    public ResEvent(long sid, long asid, String pluginId, int res, long uid, long subsid) {
        super(sid, asid, pluginId);
        this.res = res;
        this.uid = uid;
        this.sid = sid;
        this.asid = asid;
        this.subsid = subsid;
    }

    public int getRes() {
        return res;
    }

    public long getUid() {
        return uid;
    }

    public long getSid() {
        return sid;
    }

    public long getAsid() {
        return asid;
    }

    public long getSubsid() {
        return subsid;
    }
}
