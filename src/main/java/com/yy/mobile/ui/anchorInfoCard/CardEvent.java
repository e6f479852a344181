/*
 * Carries an int event id and an untyped payload, both set only in the constructor and read
 * through getters.
 */
package com.yy.mobile.ui.anchorInfoCard;

public class CardEvent {

    public static final int EVENT_CODE_DEFAULT = 1;

    private int eventId;
    private Object message;

    public CardEvent(int eventId, Object message) {
        this.eventId = eventId;
        this.message = message;
    }

    public int getEventId() {
        return eventId;
    }

    public Object getMessage() {
        return message;
    }
}
