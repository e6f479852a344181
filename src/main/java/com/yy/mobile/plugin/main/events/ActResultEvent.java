/*
 * Bundles a success flag, an int event id and a Uint32 act. All three fields are final, are set
 * once by the constructor and are read back unchanged by the getters.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class ActResultEvent {
    private final boolean success;

    private final int eventId;

    private final Uint32 act;

    public ActResultEvent(boolean success, int eventId, Uint32 act){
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
