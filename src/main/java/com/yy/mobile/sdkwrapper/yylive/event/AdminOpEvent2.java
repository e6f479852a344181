/*
 * Immutable record of an admin operation on a user in a channel, built from ids, a role and an
 * operation code. The first three values go to ChannelInfo2, and the rest are stored here and read
 * back through getters.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

public class AdminOpEvent2 extends ChannelInfo2 {

    public static final int OP_NONE = 0;
    public static final int OP_ADD = 1;
    public static final int OP_REMOVE = 2;
    public static final int OP_MODIFY = 3;

    private final long sid;
    private final long mAdmin;
    private final long mUid;
    private final long mSubSid;
    private final int role;
    /**
     * Expected to hold one of OP_NONE to OP_MODIFY (0 to 3), but the constructor stores any int
     * unchecked.
     */
    private final int op;

    /**
     * @param op 操作类型，取值见 OP_ 常量
     */
    public AdminOpEvent2(long topSid, long asid, String pluginId, long admin, long uid, long sid, long subSid, int role, int op) {
        super(topSid, asid, pluginId);
        this.mAdmin = admin;
        this.mUid = uid;
        this.sid = sid;
        this.mSubSid = subSid;
        this.role = role;
        this.op = op;
    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public long getAdmin() {
        return mAdmin;
    }

    public long getUid() {
        return mUid;
    }

    public int getOp() {
        return op;
    }

    public int getRole() {
        return role;
    }
}
