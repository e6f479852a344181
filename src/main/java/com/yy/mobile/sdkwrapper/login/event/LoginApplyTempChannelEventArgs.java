/*
 * Result of a temporary channel request. It carries the channel name, id, two flag values and a
 * version in public fields that callers may change.
 */
package com.yy.mobile.sdkwrapper.login.event;

/**
 * 申请临时频道的结果. The no-argument form stands for a missing response and keeps every field at
 * its default.
 */
public class LoginApplyTempChannelEventArgs {
    public String channelName;
    public long channelId;
    public short flags;
    public short extraFlags;
    /**
     * The no-argument form leaves channelName null and the numbers at 0.
     */
    public int version;

    public LoginApplyTempChannelEventArgs() {
    }

    public LoginApplyTempChannelEventArgs(String channelName, long channelId, short flags, short extraFlags, int version) {
        this.channelName = channelName;
        this.channelId = channelId;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.version = version;
    }

    @Override
    public String toString() {
        return "LoginApplyTempChannelEventArgs{" +
                "channelName='" + channelName + '\'' +
                ", channelId=" + channelId +
                ", flags=" + flags +
                ", extraFlags=" + extraFlags +
                ", version=" + version +
                '}';
    }
}
