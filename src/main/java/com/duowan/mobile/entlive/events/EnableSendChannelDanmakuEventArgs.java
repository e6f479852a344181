package com.duowan.mobile.entlive.events;

/**
 * Posted when a web page switches channel danmaku sending on or off.
 */
public class EnableSendChannelDanmakuEventArgs {
    public final int enable;
    public final String placeholder;
    public final int timestamp;
    public final int cooltime;

    public EnableSendChannelDanmakuEventArgs(int enable, String placeholder, int timestamp, int cooltime) {
        this.enable = enable;
        this.placeholder = placeholder;
        this.timestamp = timestamp;
        this.cooltime = cooltime;
    }
}
