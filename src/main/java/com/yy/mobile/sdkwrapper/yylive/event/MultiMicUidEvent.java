/*
 * Mic event about one uid on the multi-mic list. It stores that uid and reports only the multi-mic
 * list as changed, leaving isMicListChanged at false.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class MultiMicUidEvent extends MicEvent {
    private final long uid;

    public MultiMicUidEvent(long topSid, long asid, String pluginId, long channelId, int micEvtType,
                            List<Long> micList, List<Long> multiMicList,
                            long uid) {
        super(topSid, asid, pluginId, channelId, micEvtType, micList, multiMicList);
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public boolean isMultiMicListChanged() {
        return true;
    }
}
