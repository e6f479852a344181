/*
 * Channel switch notice. Besides the ChannelInfo2 fields it keeps a uid, its own sid, the target
 * channel id toCh and a reason string, each returned unchanged by a getter.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

/**
 * 频道切换事件
 */
public class ChannelSwitchEvent extends ChannelInfo2 {
    private final long mUid;
    private final long mSid;
    private final long toCh;//to channelId
    private final String reason;

    public ChannelSwitchEvent(long sid, long subSid, String desc, long uid, long mSid, long toCh, String reason) {
        super(sid, subSid, desc);
        mUid = uid;
        // mSid can differ from the sid passed to the superclass, and getSid returns mSid.
        this.mSid = mSid;
        this.toCh = toCh;
        this.reason = reason;
    }

    public long getUid() {
        return mUid;
    }

    public long getSid() {
        return mSid;
    }

    public long getToCh() {
        return toCh;
    }

    public String getReason() {
        return reason;
    }
}
