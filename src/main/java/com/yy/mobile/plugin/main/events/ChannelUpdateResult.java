/*
 * Immutable update result pairing a ChannelInfo with a CoreError, both assigned once in the
 * constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelInfo;

/**
 * Model层的更新频道结果
 *
 */
public final class ChannelUpdateResult {

    private final ChannelInfo channelInfo;
    private final CoreError error;
    /**
     * Either value is stored without a null check and returned unchanged by its getter.
     */
    public ChannelUpdateResult(ChannelInfo channelInfo, CoreError error) {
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
