package com.yy.mobile.liveapi.plugins;

import java.io.Serializable;

/**
 * The host who invites to a play-one-game round, as an invite notice names him.
 */
public class PlayOneGameHostInfo implements Serializable {
    public long uid;
    public long sid;
    public long ssid;
    public String avatar;
    public String nick;

    public PlayOneGameHostInfo(long uid, long sid, long ssid, String avatar, String nick) {
        this.uid = uid;
        this.sid = sid;
        this.ssid = ssid;
        this.avatar = avatar;
        this.nick = nick;
    }

    /** Forgets the host, when an invite ends. */
    public void clear() {
        uid = 0;
        sid = 0;
        ssid = 0;
        avatar = null;
        nick = null;
    }

    @Override
    public String toString() {
        return "PlayOneGameHostInfo{uid=" + uid + ", sid=" + sid + ", ssid=" + ssid + ", nick='" + nick + "'}";
    }
}
