package com.garvato.core.redpacket.newuserpacket.result;

import com.garvato.core.redpacket.homereward.protos.PacketInfo;

public class NewUserPacketResult {
    /**
     * 是否成功
     */
    public boolean isSuccess;

    public int resultCode;
    /**
     * 抢到红包的结果信息
     */
    public PacketInfo packetInfo;

    public String message;

    /**
     * Gift pop type from the live packet reply; 1 also opens the gift bag.
     */
    public int priority;

    /**
     * resultCode is not set by this constructor, so it stays 0 until a caller assigns it.
     */
    public NewUserPacketResult(boolean isSuccess, PacketInfo info, String message) {
        this.isSuccess = isSuccess;
        this.packetInfo = info;
        this.message = message;
    }
}
