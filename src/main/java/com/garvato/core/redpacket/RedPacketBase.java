package com.garvato.core.redpacket;

/**
 * A packet that waits in the live room's show queue: a plain red packet (GetPacketInfo) or an ad
 * red packet (AdRedpacketEntity).
 */
public interface RedPacketBase {
}
