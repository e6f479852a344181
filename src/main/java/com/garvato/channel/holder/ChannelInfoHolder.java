/*
 * Immutable wrapper that returns the ChannelInfo passed to its constructor, stored as given
 * without copying.
 */
package com.garvato.channel.holder;

import com.garvato.core.channel.ChannelInfo;

public final class ChannelInfoHolder {
    private final ChannelInfo channelInfo;

    public ChannelInfoHolder(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getInfo() {
        return channelInfo;
    }
}
