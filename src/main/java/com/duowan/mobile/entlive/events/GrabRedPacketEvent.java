/*
 * Carries one GrabRedPacketInfo reference in a final public field set by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.redpacket.GrabRedPacketInfo;

public final class GrabRedPacketEvent {
    public final GrabRedPacketInfo info;

    public GrabRedPacketEvent(GrabRedPacketInfo info) {
        this.info = info;
    }
}
