/*
 * Immutable holder for one ChannelLoginUserPowerInfo, stored as given;
 * getCurrentChannelLoginUserPowerInfo returns that same object, and no null check is made.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelLoginUserPowerInfo;

/**
 * 获取当前登录权限
 *
 */
public final class CurrentLoginPowerEvent {

    private final ChannelLoginUserPowerInfo loginUserPowerInfo;

    public CurrentLoginPowerEvent(ChannelLoginUserPowerInfo loginUserPowerInfo) {
        this.loginUserPowerInfo = loginUserPowerInfo;
    }

    public ChannelLoginUserPowerInfo getCurrentChannelLoginUserPowerInfo() {
        return loginUserPowerInfo;
    }


}
