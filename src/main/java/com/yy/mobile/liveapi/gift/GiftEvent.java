/*
 * Event carrying one int id; the two constants give 0 for send and 1 for receive.
 */
package com.yy.mobile.liveapi.gift;

public class GiftEvent {
    public static final int EVENT_SEND = 0;

    public static final int EVENT_RECEIVE = 1;

    public int eventId;


    public GiftEvent(int eventId) {
        this.eventId = eventId;
    }

}
