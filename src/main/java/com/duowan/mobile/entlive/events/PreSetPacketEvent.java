/*
 * Wraps one PreSetPacketInfo in a final public field, set as given by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.redpacket.PreSetPacketInfo;

public final class PreSetPacketEvent {
    public final PreSetPacketInfo info;

    public PreSetPacketEvent(PreSetPacketInfo info) {
        this.info = info;
    }
}
