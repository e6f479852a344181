/*
 * Mic-sequence notification that adds two uids, admin and uid, to the MicEvent fields passed to
 * the superclass. It overrides neither change flag.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 管理员相关的麦序通知
 */
public class AdminEvent extends MicEvent {
    private final long admin;
    private final long uid;

    public AdminEvent(long streamId, long multSid, String apiFlag, long time, int  max, List<Long> micUids,
                      List<Long> downUids, long admin, long uid) {
        super(streamId, multSid, apiFlag, time, max, micUids, downUids);
        this.admin = admin;
        this.uid = uid;
    }

    public long getAdmin() {
        return admin;
    }

    public long getUid() {
        return uid;
    }
}
