/*
 * Carries a channel's name, sid, ssid and channel id as public mutable fields set together by the
 * constructor.
 */
package com.garvato.core.im.event;

/**
 * 频道信息
 *
 */
public class ChannelInfoArgs {
    public String channelName;
    public long sid;
    public long ssid;
    public long channelId;

    public ChannelInfoArgs(String channelName, long sid, long ssid, long channelId) {
        this.channelName = channelName;
        this.sid = sid;
        this.ssid = ssid;
        this.channelId = channelId;
    }
}
