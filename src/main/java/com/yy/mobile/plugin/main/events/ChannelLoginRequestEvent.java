/*
 * Immutable event bundling a ChannelInfo, a ChannelLoginUserPowerInfo and the isRequest flag, all
 * assigned once in the constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;

/**
 * 获取当前频道登录请求信息
 *
 */
public final class ChannelLoginRequestEvent {

    private final ChannelInfo channelInfo;
    /**
     * The field name differs from the constructor parameter and the getter, which both use
     * channelLoginUserPowerInfo; all three refer to the same object.
     */
    private final ChannelLoginUserPowerInfo loginPowerInfo;
    private final boolean isRequest;

    public ChannelLoginRequestEvent(ChannelInfo channelInfo, ChannelLoginUserPowerInfo channelLoginUserPowerInfo, boolean isRequest) {
        this.channelInfo = channelInfo;
        this.loginPowerInfo = channelLoginUserPowerInfo;
        this.isRequest = isRequest;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public ChannelLoginUserPowerInfo getChannelLoginUserPowerInfo() {
        return loginPowerInfo;
    }

    public boolean getIsRequest() {
        return isRequest;
    }

}
