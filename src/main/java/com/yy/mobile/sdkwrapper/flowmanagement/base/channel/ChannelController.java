/*
 * Contract for joining a channel with a version timestamp, leaving a channel, and updating the
 * current ChannelInfo2.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.channel;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

/**
 * 频道控制
 *
 */
public interface ChannelController  {

    void join(long versionTimeStamp, ChannelInfo2 channelInfo);

    void leave(ChannelInfo2 channelInfo);

    void updateCurrentChannelInfo(ChannelInfo2 channelInfo);
}
