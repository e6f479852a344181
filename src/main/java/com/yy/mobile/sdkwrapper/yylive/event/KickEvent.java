/*
 * Kick-from-room notice carrying the room sid and a kickContext byte array, which is stored by
 * reference as given.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

/**
 * 房间踢人事件
 */
public class KickEvent extends ChannelInfo2 {
    // 房间里的Id
    private final long sid;
    // 踢人的上下文
    private final byte[] kickContext;

    public KickEvent(long topSid, long subSid, String desc, long mSid, byte[] kickContext) {
        super(topSid, subSid, desc);
        // mSid is kept apart from the topSid passed to ChannelInfo2.
        this.sid = mSid;
        this.kickContext = kickContext;
    }

    public long getSid() {
        return sid;
    }

    public byte[] getKickContext() {
        return kickContext;
    }
}
