/*
 * Channel message whose content is a raw byte payload assigned directly by callers.
 */
package com.garvato.core.basechannel;

public class ChannelBinaryMessage extends ChannelMessageBase {
    public byte[] payload;
}
