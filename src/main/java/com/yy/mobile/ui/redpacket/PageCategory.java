package com.yy.mobile.ui.redpacket;

/**
 * Kind of red-packet page a RedPacketItem shows: A the packet to open, B the result after
 * opening, C the final result list, S the sender's page.
 */
public enum PageCategory {
    A, B, C, S
}
