/*
 * Carries a mic event that also records an admin uid and a forbidden flag. MicEvent handles the
 * shared channel, type and mic-list data, and this class adds only these two final values, which
 * are read back through its getters.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class AdminForbidEvent extends MicEvent {
    private final long admin;
    private final boolean forbidden;

    public AdminForbidEvent(long topSid, long asid, String pluginId, long channelId, int micEvtType,
                            List<Long> micList, List<Long> multiMicList,
                            long admin, boolean forbidden) {
        super(topSid, asid, pluginId, channelId, micEvtType, micList, multiMicList);
        this.admin = admin;
        this.forbidden = forbidden;
    }

    public long getAdmin() {
        return admin;
    }

    public boolean isFobidden() {
        return forbidden;
    }
}
