/*
 * Event wrapping a single ChannelInfo, stored and returned by reference without copying.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

public final class ChannelInfoEvent {
    private final ChannelInfo info;

    public ChannelInfoEvent(ChannelInfo info) {
        this.info = info;
    }

    public ChannelInfo getInfo() {
        return info;
    }
}
