/*
 * Admin list for a room, keyed by subchannel id, with an array of admin ids for each key. The map
 * is never null, because a null argument is replaced by an empty TreeMap.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

import java.util.TreeMap;

/**
 * 房管列表
 */
public class AdminListEvent extends ChannelInfo2 {
    private final long sid; // 房间id
    private final TreeMap<Long, long[]> adminList; // <subsid, vector<adminId>>

    public AdminListEvent(long sid, long subSid, String op, long sid1, TreeMap<Long, long[]> adminList) {
        super(sid, subSid, op);
        // sid1 is kept apart from the sid given to ChannelInfo2, and getSid returns sid1.
        this.sid = sid1;
        if (adminList == null) {
            this.adminList = new TreeMap<>();
        } else {
            this.adminList = adminList;
        }
    }

    public long getSid() {
        return sid;
    }

    public TreeMap<Long, long[]> getAdminList() {
        return adminList;
    }
}
