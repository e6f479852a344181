/*
 * One display row: itemType tells whether data holds a ChannelArtistBannerList or a
 * ChannelArtistData, as the response parser pairs them.
 */
package com.garvato.core.channel.channelartist;

public class ChannelArtistLineData {

    public enum ChannelArtistItemType{ChannelArtist_Banner,ChannelArtist_JOIN}

    public ChannelArtistItemType itemType;
    public Object data;
}
