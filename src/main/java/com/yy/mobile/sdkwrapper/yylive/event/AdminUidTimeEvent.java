/*
 * Immutable mic event adding an admin uid, a target uid and an int time to MicEvent's channel and
 * mic-list data. All three are final and set once in the constructor after the superclass call.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class AdminUidTimeEvent extends MicEvent {
    private final long admin;
    private final long uid;
    private final int time;

    public AdminUidTimeEvent(long topSid, long asid, String pluginId, long channelId, int micEvtType,
                             List<Long> micList, List<Long> multiMicList,
                             long admin, long uid, int time) {
        super(topSid, asid, pluginId, channelId, micEvtType, micList, multiMicList);
        this.admin = admin;
        this.uid = uid;
        this.time = time;
    }

    public long getAdmin() {
        return admin;
    }

    public long getUid() {
        return uid;
    }

    public int getTime() {
        return time;
    }
}
