package com.garvato.core.redpacket;

/**
 * The red packet switch from the config center (group "entlive-redpacket"): close turns red
 * packets off.
 */
public class RedPacketData {

    public boolean close;
}
