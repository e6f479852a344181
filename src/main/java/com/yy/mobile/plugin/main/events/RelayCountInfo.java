/*
 * Carries two int relay values, relayCount and relayMillion, fixed in the constructor in that
 * order.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 收到的转播数的回调
 */
public final class RelayCountInfo {

    private final int relayCount;

    private final int relayMillion;

    public RelayCountInfo(int relayCount, int relayMillion) {
        this.relayCount = relayCount;
        this.relayMillion = relayMillion;
    }

    public int getRelayCount() {
        return relayCount;
    }

    public int getRelayMillion() {
        return relayMillion;
    }

}
