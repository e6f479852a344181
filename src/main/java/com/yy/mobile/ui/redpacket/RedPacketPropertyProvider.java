package com.yy.mobile.ui.redpacket;

/**
 * A red-packet page that RedPacketController stacks: it hands out the packet that it shows.
 */
public interface RedPacketPropertyProvider {
    RedPacketItem getRedPacketProperty();
}
