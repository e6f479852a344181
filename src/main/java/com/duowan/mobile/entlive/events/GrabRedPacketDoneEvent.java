/*
 * Wraps one GrabRedPacketInfo in a final public field, stored as given with no null check or copy.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.redpacket.GrabRedPacketInfo;

public final class GrabRedPacketDoneEvent {
    public final GrabRedPacketInfo info;

    public GrabRedPacketDoneEvent(GrabRedPacketInfo info) {
        this.info = info;
    }
}
