/*
 * Channel message with public fields for a kick or ban event, plus named kick-type codes 0 to 3:
 * KICK_OFF and three BAN_ kinds.
 */
package com.yy.mobile.liveapi.channel2;

import com.garvato.core.basechannel.ChannelMessageBase;

public class KickInfo extends ChannelMessageBase {

    public int kickType;

    public long admin;

    public long targetId;

    public long uid;

    public int banDuration;

    public String reason;

    public long sid;

    public static final int KICK_OFF = 0;

    public static final int BAN_ID = 1;


    public static final int BAN_IP = 2;

    public static final int BAN_PC = 3;


}
