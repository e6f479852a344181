/*
 * MicEvent subtype that adds no fields and overrides both flags to return true. A reader of
 * isMicListChanged and isMultiMicListChanged sees both lists as changed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 麦上列表和多人麦列表均需要更新
 */
public class MicAllChangedEvent extends MicEvent {
    public MicAllChangedEvent(long streamId, long multSid, String apiFlag, long time, int  max,
                              List<Long> micUids, List<Long> downUids) {
        super(streamId, multSid, apiFlag, time, max, micUids, downUids);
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
