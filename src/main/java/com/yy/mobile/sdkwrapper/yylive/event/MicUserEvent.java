/*
 * Mic event about one user's uid. It keeps that uid and overrides isMicListChanged to return true,
 * while the multi-mic flag stays false.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class MicUserEvent extends MicEvent {
    private final long uid;

    public MicUserEvent(long topSid, long asid, String pluginId, long channelId,
                        int micEvtType, List<Long> micList, List<Long> multiMicList, long uid) {
        super(topSid, asid, pluginId, channelId, micEvtType, micList, multiMicList);
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
