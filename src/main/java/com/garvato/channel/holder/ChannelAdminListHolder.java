/*
 * Immutable wrapper that hands a single ChannelAdminListInfo from the constructor to the getter;
 * the reference is stored as given, null included.
 */
package com.garvato.channel.holder;

import com.garvato.core.channel.ChannelAdminListInfo;

public final class ChannelAdminListHolder {
    private final ChannelAdminListInfo channelAdminListInfo;

    public ChannelAdminListHolder(ChannelAdminListInfo channelAdminListInfo) {
        this.channelAdminListInfo = channelAdminListInfo;
    }

    public ChannelAdminListInfo getChannelAdminListInfo() {
        return channelAdminListInfo;
    }
}
