/*
 * Immutable value holding a success flag, an int eventId and a Uint32 act, each set once in the
 * constructor and returned by a getter.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class EventActResult {
    private final boolean success;
    private final int eventId;
    private final Uint32 act;

    public EventActResult(boolean success, int eventId, Uint32 act) {
        this.success = success;
        this.eventId = eventId;
        this.act = act;
    }

    public boolean getSuccess() {
        return success;
    }

    public int getEventId() {
        return eventId;
    }

    public Uint32 getAct() {
        return act;
    }
}
