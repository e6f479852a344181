/*
 * Immutable wrapper around one OtherUserCurrentChannelKickoffInfo, assigned in the constructor and
 * returned unchanged by getChannelKickoffInfo; nothing is checked or transformed.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.OtherUserCurrentChannelKickoffInfo;

/**
 * 其他人踢出当前账号base onChannelOtherUserKickoffEvent
 *
 */
public final class KickoffInfoEvent {

    private final OtherUserCurrentChannelKickoffInfo kickoffInfo;

    public KickoffInfoEvent(OtherUserCurrentChannelKickoffInfo kickoffInfo) {
        this.kickoffInfo = kickoffInfo;
    }

    public OtherUserCurrentChannelKickoffInfo getChannelKickoffInfo() {
        return kickoffInfo;
    }
}
