/*
 * Result of setting a room admin. It stores the target uid, the operating uid and a subchannel id
 * alongside the ChannelInfo2 fields.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

/**
 * 设置房管结果事件
 */
public class AdminOpEvent extends ChannelInfo2 {
    private final long uid; // 被操作用户的uid
    private final long admin; // 操作用户的uid
    private final long subSid; // subchannel id

    public AdminOpEvent(long sid, long subSid, String op, long uid, long admin, long msubSid) {
        super(sid, subSid, op);
        this.uid = uid;
        this.admin = admin;
        // msubSid is stored here, so getSubSid returns it rather than the subSid given to
        // ChannelInfo2.
        this.subSid = msubSid;
    }

    public long getUid() {
        return uid;
    }

    public long getAdmin() {
        return admin;
    }

    public long getSubSid() {
        return subSid;
    }

}
