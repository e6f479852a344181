/*
 * Multi-mic mode notice naming the first uid on the mic, stored as first. Only
 * isMultiMicListChanged is overridden, and it returns true.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 多人上麦模式, 第一个上麦
 */
public class MultiMicFirstEvent extends MicEvent {
    private final long first; //第一个上麦

    public MultiMicFirstEvent(long streamId, long multSid, String apiFlag, long time, int  max, List<Long> micUids,
                              List<Long> downUids, long first) {
        super(streamId, multSid, apiFlag, time, max, micUids, downUids);
        this.first = first;
    }

    public long getFirst() {
        return first;
    }

    @Override
    public boolean isMultiMicListChanged() {
        return true;
    }
}
