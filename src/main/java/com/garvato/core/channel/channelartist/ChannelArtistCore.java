/*
 * Declares the request for a channel's operation config, keyed by an app id.
 */
package com.garvato.core.channel.channelartist;

public interface ChannelArtistCore {

    /*
        根据AppId获取频道的运营数据
     */
    public void reqChannelArtistConfig(long aid);
}
