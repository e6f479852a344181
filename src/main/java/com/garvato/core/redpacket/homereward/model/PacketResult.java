/*
 * Pairs a success flag with the SinglePacketInfo it concerns; the constructor sets both public
 * fields.
 */
package com.garvato.core.redpacket.homereward.model;

import com.garvato.core.redpacket.homereward.protos.SinglePacketInfo;

public class PacketResult {
    public boolean isSuccess;
    public SinglePacketInfo packet;

    public PacketResult(boolean isSuccess, SinglePacketInfo packet) {
        this.isSuccess = isSuccess;
        this.packet = packet;
    }
}
