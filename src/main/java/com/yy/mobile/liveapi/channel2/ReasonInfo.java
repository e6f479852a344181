/*
 * Channel message that carries a single reason string, which is null until assigned.
 */
package com.yy.mobile.liveapi.channel2;

import com.garvato.core.basechannel.ChannelMessageBase;

public class ReasonInfo extends ChannelMessageBase {

    public String reason;

}
