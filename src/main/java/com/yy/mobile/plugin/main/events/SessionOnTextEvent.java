/*
 * Immutable wrapper around a single ChannelChatInfo, stored in the constructor and returned as the
 * same reference by getEtSessOnText.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.basechannel.ChannelChatInfo;

/**
 * 公屏信息
 *
 */
public final class SessionOnTextEvent {

    private final ChannelChatInfo etSessOnText;

    public SessionOnTextEvent(ChannelChatInfo etSessOnText) {
        this.etSessOnText = etSessOnText;
    }

    public ChannelChatInfo getEtSessOnText() {
        return etSessOnText;
    }
}
