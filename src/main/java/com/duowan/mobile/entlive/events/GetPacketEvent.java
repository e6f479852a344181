/*
 * Wraps one GetPacketInfo in a final public field for delivery as an event.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.redpacket.GetPacketInfo;

public final class GetPacketEvent {
    public final GetPacketInfo info;

    public GetPacketEvent(GetPacketInfo info) {
        this.info = info;
    }
}
