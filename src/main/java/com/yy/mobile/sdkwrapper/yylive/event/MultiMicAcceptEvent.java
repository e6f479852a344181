/*
 * Multi-mic mode result saying whether the backend accepted a uid going on or off the mic. It
 * overrides isMultiMicListChanged to return true and leaves isMicListChanged to MicEvent.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 多人上麦模式, 上麦或者下麦, 后台是否通过
 */
public class MultiMicAcceptEvent extends MicEvent {
    private final boolean accept; //是否通过
    private final long uid; // uid上麦或者下麦

    public MultiMicAcceptEvent(long streamId, long multSid, String apiFlag, long time, int  max, List<Long> micUids,
                               List<Long> downUids, long uid, boolean accept) {
        super(streamId, multSid, apiFlag, time, max, micUids, downUids);
        this.uid = uid;
        this.accept = accept;
    }

    public boolean isAccept() {
        return accept;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public boolean isMultiMicListChanged() {
        return true;
    }
}
