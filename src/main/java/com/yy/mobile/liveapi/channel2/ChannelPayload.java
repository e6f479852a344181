/*
 * Channel message that carries a raw byte array, which is null until a caller assigns it.
 */
package com.yy.mobile.liveapi.channel2;

import com.garvato.core.basechannel.ChannelMessageBase;

public class ChannelPayload extends ChannelMessageBase {

    public byte[] data;

}
