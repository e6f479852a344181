/*
 * Immutable wrapper around a list of ChannelUserInfo; the list reference is kept as passed and
 * returned unchanged by getChannelUserInfoList.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelUserInfo;

import java.util.List;

/**
 * 用户列表
 *
 */
public final class UserInfoListEvent {

    private final List<ChannelUserInfo> userInfoList;

    public UserInfoListEvent(List<ChannelUserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public List<ChannelUserInfo> getChannelUserInfoList() {
        return userInfoList;
    }
}
