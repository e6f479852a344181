/*
 * Holds a uid with an ssid and a channel id as public mutable fields set by the constructor.
 */
package com.garvato.core.im.event;

/**
 * 频道和Uid
 *
 */
public class ChannelUidArgs {
    public long uid;
    public long ssid;
    public long channelId;

    public ChannelUidArgs(long uid, long ssid, long channelId) {
        this.uid = uid;
        this.ssid = ssid;
        this.channelId = channelId;
    }
}
