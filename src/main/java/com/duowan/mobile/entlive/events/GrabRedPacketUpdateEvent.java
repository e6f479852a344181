/*
 * Wraps one GrabRedPacketInfo in a final public field; only the class sets it apart from the other
 * grab-red-packet events.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.redpacket.GrabRedPacketInfo;

public final class GrabRedPacketUpdateEvent {
    public final GrabRedPacketInfo info;

    public GrabRedPacketUpdateEvent(GrabRedPacketInfo info) {
        this.info = info;
    }
}
