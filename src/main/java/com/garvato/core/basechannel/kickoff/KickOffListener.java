/*
 * Callback for a kick-off event with its raw data and an int reason; one implementation is picked
 * per template type.
 */
package com.garvato.core.basechannel.kickoff;

public interface KickOffListener {

    void channelLinkKickOff(byte[] data, int reason);
}
