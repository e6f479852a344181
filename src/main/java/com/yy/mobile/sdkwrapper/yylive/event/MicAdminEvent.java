/*
 * Mic event that records an admin uid and reports both the mic list and the multi-mic list as
 * changed, overriding the false defaults in MicEvent.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class MicAdminEvent extends MicEvent {
    private final long admin;

    public MicAdminEvent(long topSid, long asid, String pluginId, long channelId, int micEvtType,
                         List<Long> micList, List<Long> multiMicList,
                         long admin) {
        super(topSid, asid, pluginId, channelId, micEvtType, micList, multiMicList);
        this.admin = admin;
    }

    public long getAdmin() {
        return admin;
    }

    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public boolean isMultiMicListChanged() {
        return true;
    }
}
