/*
 * Mic list update that adds nothing to MicEvent except isMicListChanged returning true.
 * isMultiMicListChanged is left to MicEvent.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 上麦列表
 */
public class MicListChangedEvent extends MicEvent {
    public MicListChangedEvent(long streamId, long multSid, String apiFlag, long time, int  max,
                               List<Long> micUids, List<Long> downUids) {
        super(streamId, multSid, apiFlag, time, max, micUids, downUids);
    }

    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
