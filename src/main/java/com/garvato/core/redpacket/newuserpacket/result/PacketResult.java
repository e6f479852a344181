/*
 * Carries the outcome of a red-packet request: a success flag, the packet data and a message. The
 * constructor does not set resultCode, so it stays 0 until something assigns it.
 */
package com.garvato.core.redpacket.newuserpacket.result;

import com.garvato.core.redpacket.homereward.protos.PacketInfo;

/**
 * 红包结果
 */
public class PacketResult {

    public boolean isSuccess;
    public PacketInfo packetInfo;
    public String message;
    public int resultCode;

    public PacketResult(boolean success, PacketInfo packet, String message) {
        this.isSuccess = success;
        this.packetInfo = packet;
        this.message = message;
    }
}
