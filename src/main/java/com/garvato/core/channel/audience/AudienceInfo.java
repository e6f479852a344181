/*
 * Mutable holder of one channel user's display data. The int field isAnchor and the method
 * isAnchor() share a name; the method turns the numeric user type into a flag.
 */
package com.garvato.core.channel.audience;

/**
 * 频道观众/在线用户信息, 在线列表与排麦列表共用
 */
public class AudienceInfo {
    public long uid;
    public String name;
    public int nobleLevel;
    public int badgeLevel;
    public int vipLevel;
    public String avatarUrl;
    public String iconUrl;
    public String userIcon;
    /**
     * The user type of the profile; 1 is a signed anchor.
     */
    public int isAnchor;
    public long sid;
    public boolean isOnline;
    public boolean isSubscribe;

    public boolean isAnchor() {
        return isAnchor == 1;
    }

    @Override
    public String toString() {
        // Leaves out avatarUrl, iconUrl and userIcon, so a log line shows only the ids, levels and
        // flags.
        return "AudienceInfo{uid=" + uid + ", name='" + name + '\'' + ", nobleLevel=" + nobleLevel
                + ", badgeLevel=" + badgeLevel + ", vipLevel=" + vipLevel + ", isAnchor=" + isAnchor
                + ", sid=" + sid + ", isOnline=" + isOnline + ", isSubscribe=" + isSubscribe + '}';
    }
}
