/*
 * Mic event that adds an admin uid, a target uid and a time value to the MicEvent data; the
 * constructor fills them in after the super call.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class AdminTimeEvent extends MicEvent {
    private long uid;
    /**
     * Public and writable, so getAdmin and getTime return any later change; the 0 initializers are
     * replaced in the constructor.
     */
    public long admin = 0;
    public int time = 0;

    public AdminTimeEvent(long topSid, long asid, String pluginId, long channelId,
                          int micEvtType, List<Long> micList, List<Long> multiMicList,
                          long admin, long uid, int time) {
        super(topSid, asid, pluginId, channelId, micEvtType, micList, multiMicList);
        this.uid = uid;
        this.admin = admin;
        this.time = time;
    }

    public long getUid() {
        return uid;
    }

    public int getTime() {
        return time;
    }

    public long getAdmin() {
        return admin;
    }
}
