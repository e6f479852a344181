/*
 * Describes one kick request: target and acting user ids, channel ids, a duration, a reason, and
 * one of four kick types.
 */
package com.yy.mobile.liveapi.chatmsg;

import com.garvato.core.basechannel.ChannelSidInfo;

/**
 * 踢人请求
 */
public class KickUserRequest extends ChannelSidInfo {

    /**
     * These four values are the codes stored in kickType.
     */
    public static final int KICK_OFF = 0;
    public static final int BAN_ID = 1;             //封ID
    public static final int BAN_IP = 2;             //封IP
    public static final int BAN_PC = 3;             //封设备

    public long uid;      //被踢用户
    public long admin;    //踢人Uid
    public long sid;
    public long ssid;
    public int duration;

    public String reason;
    public int kickType;
}
