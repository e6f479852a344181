/*
 * Wraps a list of DescriptionList entries for a channel. The list reference is stored as given,
 * not copied, so changes made by the caller or by readers of getChannelStructList show through
 * both.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.info.ChannelInfo2;
import com.yy.mobile.bizmodel.info.DescriptionList;

import java.util.List;

public class ChannelStructListEvent extends ChannelInfo2 {
    private final List<DescriptionList> channelStructList;

    public ChannelStructListEvent(long topSid, long asid, String pluginId, @NonNull List<DescriptionList> channelStructList) {
        super(topSid, asid, pluginId);
        this.channelStructList = channelStructList;
    }

    public List<DescriptionList> getChannelStructList() {
        return channelStructList;
    }
}
