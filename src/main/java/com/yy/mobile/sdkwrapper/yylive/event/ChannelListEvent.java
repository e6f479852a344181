/*
 * Wraps the channel structure list for a channel and passes sid, subSid and op to ChannelInfo2.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.info.ChannelInfo2;
import com.yy.mobile.bizmodel.info.DescriptionList;

import java.util.List;

/**
 * 频道列表
 */
public class ChannelListEvent extends ChannelInfo2 {

    //频道列表
    private final List<DescriptionList> channelStructList;

    public ChannelListEvent(long sid, long subSid, String op,  @NonNull List<DescriptionList> channelStructList) {
        super(sid, subSid, op);
        // Kept by reference and marked @NonNull, so callers should pass an empty list rather than
        // null.
        this.channelStructList = channelStructList;
    }

    public List<DescriptionList> getChannelStructList() {
        return channelStructList;
    }
}
