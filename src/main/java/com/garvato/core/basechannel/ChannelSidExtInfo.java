/*
 * Adds a raw byte payload to ChannelSidInfo's sid and context, in the form joinChannelByKickMulti
 * receives.
 */
package com.garvato.core.basechannel;

public class ChannelSidExtInfo extends ChannelSidInfo {
	public byte[] extraBytes;
}
