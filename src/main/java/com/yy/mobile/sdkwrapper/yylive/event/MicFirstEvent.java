/*
 * Event for the first user going on mic. It adds that user's uid to the fields of MicEvent, and it
 * always reports that the mic list changed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 麦序模式, 第一个上麦
 */
public class MicFirstEvent extends MicEvent {
    private final long first; //第一个上麦

    public MicFirstEvent(long topSid, long asid, String pluginId, long channelId, int micEvtType,
                         List<Long> micList, List<Long> multiMicList, long first) {
        super(topSid, asid, pluginId, channelId, micEvtType, micList, multiMicList);
        this.first = first;
    }

    public long getFirst() {
        return first;
    }

    /**
     * Returns true unconditionally, so receivers treat every such event as a change.
     */
    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
