/*
 * Wraps one ChannelLoginUserPowerInfo. The field is loginUserPowerInfo, but the getter is named
 * getChannelLoginUserPowerInfo, and it returns the stored reference unchanged.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelLoginUserPowerInfo;

public final class LoginUserPowerEvent {
    private final ChannelLoginUserPowerInfo loginUserPowerInfo;

    public LoginUserPowerEvent(ChannelLoginUserPowerInfo loginUserPowerInfo){
        this.loginUserPowerInfo = loginUserPowerInfo;
    }

    public ChannelLoginUserPowerInfo getChannelLoginUserPowerInfo() {
        return loginUserPowerInfo;
    }
}
