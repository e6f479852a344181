/*
 * Carries a list of UserProps for one sub-channel together with a pos value. The channel ids go to
 * ChannelInfo2, and the list is kept by reference without copying.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.info.ChannelInfo2;
import com.yy.mobile.bizmodel.info.UserProps;

import java.util.List;

public class ChannelUserListEvent2 extends ChannelInfo2 {
    private final long subSid;
    private final int pos;
    private final List<UserProps> channelUserStructs;

    public ChannelUserListEvent2(long topSid, long asid, String pluginId, long subSid, int pos, @NonNull List<UserProps> channelUserStructs) {
        super(topSid, asid, pluginId);
        this.subSid = subSid;
        this.pos = pos;
        this.channelUserStructs = channelUserStructs;
    }

    public long getSubSid() {
        return subSid;
    }

    public int getPos() {
        return pos;
    }

    public List<UserProps> getChannelUserStructs() {
        return channelUserStructs;
    }
}
