/*
 * Adds a byte array, which this class does not parse, to the fields inherited from ChannelSidInfo.
 */
package com.yy.mobile.liveapi.chatmsg;

import com.garvato.core.basechannel.ChannelSidInfo;

public class RawPayload extends ChannelSidInfo {
    public byte[] payload;
}
