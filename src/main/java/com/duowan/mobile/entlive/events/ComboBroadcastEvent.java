/*
 * Holds one ComboBroadcastInfo in a public final field assigned by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.cavalier.ComboBroadcastInfo;

public final class ComboBroadcastEvent {

    public final ComboBroadcastInfo comboInfo;

    public ComboBroadcastEvent(ComboBroadcastInfo info) {
        comboInfo = info;
    }
}
