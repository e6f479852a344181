/*
 * Mic event carrying an extra list of uids, copied into a new ArrayList so later changes to the
 * caller's list don't show; null gives an empty list. It reports the mic list as changed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.ArrayList;
import java.util.List;

public class MicUidListEvent extends MicEvent {
    private final List<Long> uids;

    public MicUidListEvent(long topSid, long asid, String pluginId, long channelId,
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
