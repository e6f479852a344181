package com.garvato.core.channel;

/**
 * Another user was kicked out of the current channel: who, by which admin, for how many seconds
 * and why, the sub channel sent to (0 or -1 when none) and the kind of kick.
 */
public class OtherUserCurrentChannelKickoffInfo {
    public long uid;
    public long mAdmin;
    public long secs;
    public String reason;
    public long toSubSid;
    public int kickType;
}
