/*
 * Holds two names, three Uint32 values and a string map in public final fields.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class UidMapEvent {
    public final String fromName;
    public final String toName;
    public final Uint32 fromUid;
    public final Uint32 toUid;
    public final Uint32 roomId;
    public final Map<String, String> extras;

    /**
     * Three Uint32 parameters sit together, so passing fromUid, toUid and roomId out of order
     * still compiles.
     */
    public UidMapEvent(String fromName, String toName, Uint32 fromUid, Uint32 toUid, Uint32 roomId, Map<String, String> extras) {
        this.fromName = fromName;
        this.toName = toName;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.roomId = roomId;
        this.extras = extras;
    }
}
