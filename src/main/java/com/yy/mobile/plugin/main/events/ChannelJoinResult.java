/*
 * Immutable join result pairing a ChannelInfo with a CoreError; both are stored as passed and
 * neither is checked for null.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelInfo;

/**
 * 加入频道结果
 *
 */
public final class ChannelJoinResult {

    private final ChannelInfo channelInfo;
    private final CoreError error;

    public ChannelJoinResult(ChannelInfo channelInfo, CoreError error) {
        this.channelInfo = channelInfo;
        this.error = error;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * Returns the error exactly as it was given.
     */
    public CoreError getError() {
        return error;
    }

}
