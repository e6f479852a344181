/*
 * Wraps one AdRedpacketEntity in a final public field so it can be passed around as a single event
 * object.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.redpacket.AdRedpacketEntity;

public final class AdRedpacketEvent {
    public final AdRedpacketEntity entity;

    public AdRedpacketEvent(AdRedpacketEntity entity) {
        this.entity = entity;
    }
}
