/*
 * Wraps a single ChannelSidExtInfo in a final field, set by the constructor and returned unchanged
 * by getKick.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.basechannel.ChannelSidExtInfo;

/**
 * 被踢下麦
 *
 */
public final class ChannelKickEvent {
    private final ChannelSidExtInfo kick;

    public ChannelKickEvent(ChannelSidExtInfo kick) {
        this.kick = kick;
    }

    public ChannelSidExtInfo getKick() {
        return kick;
    }
}
