/*
 * Member list of a channel as UserProps entries, with sid, subSid and op handed to ChannelInfo2.
 * The list is stored by reference and is expected to be non-null.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.info.ChannelInfo2;
import com.yy.mobile.bizmodel.info.UserProps;

import java.util.List;

/**
 * 频道成员列表
 */
public class ChannelUserListEvent extends ChannelInfo2 {
    //频道成员
    private final List<UserProps> channelUserStructs;

    public ChannelUserListEvent(long sid, long subSid, String op, @NonNull List<UserProps> channelUserStructs) {
        super(sid, subSid, op);
        this.channelUserStructs = channelUserStructs;
    }

    public List<UserProps> getChannelUserStructs() {
        return channelUserStructs;
    }
}
