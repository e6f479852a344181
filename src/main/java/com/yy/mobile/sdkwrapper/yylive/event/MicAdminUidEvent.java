/*
 * Mic event carrying an admin uid and the uid acted on, both final. It reports the mic list as
 * changed but leaves isMultiMicListChanged at MicEvent's false.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class MicAdminUidEvent extends MicEvent {
    private final long admin; // 麦法师
    private final long uid; // 被操作者

    public MicAdminUidEvent(long topSid, long asid, String pluginId, long channelId, int micEvtType,
                            List<Long> micList, List<Long> multiMicList,
                            long admin, long uid) {
        super(topSid, asid, pluginId, channelId, micEvtType, micList, multiMicList);
        this.admin = admin;
        this.uid = uid;
    }

    public long getAdmin() {
        return admin;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
