/*
 * Immutable leave result made of a ChannelInfo and a CoreError, set together in the constructor
 * and read back separately.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelInfo;

/**
 * 离开频道结果
 *
 */
public final class ChannelLeaveResult {
    private final ChannelInfo channelInfo;
    private final CoreError error;

    /**
     * No null checks are made; either argument is kept as given.
     */
    public ChannelLeaveResult(ChannelInfo channelInfo, CoreError error) {
        this.channelInfo = channelInfo;
        this.error = error;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public CoreError getError() {
        return error;
    }
}
