/*
 * Mic event that copies a given uid list into its own ArrayList, leaving it empty when the
 * argument is null. It marks the mic list, not the multi-mic list, as changed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.ArrayList;
import java.util.List;

public class MicUidsEvent extends MicEvent {
    private final List<Long> uids;

    public MicUidsEvent(long topSid, long asid, String pluginId, long channelId,
                        int micEvtType, List<Long> micList, List<Long> multiMicList,
                        List<Long> uids) {
        super(topSid, asid, pluginId, channelId, micEvtType, micList, multiMicList);
        this.uids = new ArrayList<>();
        if (uids != null) {
            this.uids.addAll(uids);
        }
    }

    public List<Long> getUids() {
        return uids;
    }

    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
