/*
 * Carries one ChannelInfo, kept by reference in a final field and returned unchanged by getInfo.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

public final class ChannelInfoNotice {
    private final ChannelInfo info;

    public ChannelInfoNotice(ChannelInfo info){
        this.info = info;
    }

    public ChannelInfo getInfo() {
        return info;
    }
}
