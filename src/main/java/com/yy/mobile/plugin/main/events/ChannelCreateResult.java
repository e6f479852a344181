/*
 * Immutable result pairing a ChannelInfo with a CoreError, fixed at construction; neither field is
 * checked, so either may be null.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelInfo;

/**
 * Model层的创建频道结果
 *
 */
public final class ChannelCreateResult {
    private final ChannelInfo channelInfo;
    private final CoreError error;

    public ChannelCreateResult(ChannelInfo channelInfo, CoreError error) {
        this.channelInfo = channelInfo;
        this.error = error;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * Returns the error object passed in, unchanged.
     */
    public CoreError getError() {
        return error;
    }
}
