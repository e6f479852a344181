/*
 * Ignores every kick-off whatever the reason, neither leaving nor rejoining the channel.
 */
package com.garvato.core.basechannel.kickoff;

public class MobileLiveHostKickOff implements KickOffListener {

    @Override
    public void channelLinkKickOff(byte[] data, int reason) {

    }
}
