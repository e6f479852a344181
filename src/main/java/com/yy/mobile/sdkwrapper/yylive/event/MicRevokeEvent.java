/*
 * Event for a user taken off the mic queue. It adds that user's uid to the fields of MicEvent, and
 * it always reports that the mic list changed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 上麦超时, 用户被移出麦序
 */
public class MicRevokeEvent extends MicEvent {
    private final long uid; //被移出麦序的用户

    public MicRevokeEvent(long topSid, long asid, String pluginId, long channelId, int micEvtType,
                          List<Long> micList, List<Long> multiMicList, long uid) {
        super(topSid, asid, pluginId, channelId, micEvtType, micList, multiMicList);
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Always true: removing a user changes the list.
     */
    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
