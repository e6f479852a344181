/*
 * Immutable event giving an admin's status within a channel and sub-channel. topSid, asid and
 * pluginId go to ChannelInfo2, while admin, sid, subSid and status are kept here for the getters.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

public class AdminStatusEvent extends ChannelInfo2 {

    public static final int STATUS_ACTIVE = 1; // 打开
    public static final int STATUS_PAUSED = 2; // 暂停
    public static final int STATUS_CLOSED = 3; // 关闭

    private final long admin;
    private final long sid;
    private final long subSid;
    /**
     * By convention one of STATUS_ACTIVE, STATUS_PAUSED or STATUS_CLOSED (1 to 3). No value is
     * checked, so 0 or any other int passes through.
     */
    private final int status;

    public AdminStatusEvent(long topSid, long asid, String pluginId, long admin, long sid, long subSid, int status) {
        super(topSid, asid, pluginId);
        this.admin = admin;
        this.sid = sid;
        this.subSid = subSid;
        this.status = status;
    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return subSid;
    }

    public long getAdmin() {
        return admin;
    }

    public int getStatus() {
        return status;
    }
}
