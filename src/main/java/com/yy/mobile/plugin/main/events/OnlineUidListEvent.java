/*
 * Immutable wrapper around a ChannelUserInfo list, stored by reference and returned as that same
 * list by getOnUpdateOnlineUidList.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelUserInfo;

import java.util.List;

/**
 * 在线用户列表
 * OnlineUids
 *
 */
public final class OnlineUidListEvent {

    private final List<ChannelUserInfo> onlineUidList;

    public OnlineUidListEvent(List<ChannelUserInfo> onlineUidList) {
        this.onlineUidList = onlineUidList;
    }

    public List<ChannelUserInfo> getOnUpdateOnlineUidList() {
        return onlineUidList;
    }
}
