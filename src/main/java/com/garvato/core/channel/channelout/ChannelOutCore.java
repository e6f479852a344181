package com.garvato.core.channel.channelout;

import com.garvato.core.CoreService;

import java.util.List;

/**
 * 频道外围服务，支持获取用户频道信息、查询频道信息等功能。
 */
public interface ChannelOutCore extends CoreService {

    /**
     * 查询频道号信息
     * @param channelIdSet 频道号信息
     */
    public void reqChannelInfoList(List<ChannelIdentity> channelIdSet);


    /**
     * 查询用户的频道列表
     * @param uid 用户信息
     */
    public void reqChannelListById(long uid);

    /**
     * Queries the logged-in user's own channel list; the result is posted as
     * MyChannelListSelfEvent.
     */
    public void reqMyChannelList();

    /**
     * 查询频道的直播状态
     * @param channelIdList 频道号信息
     */
    public void queryChannelLivingStatus(List<ChannelIdentity> channelIdList);
}
