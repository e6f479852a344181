/*
 * Holds one event id; EVENT_START is 0, EVENT_END is 1, and the constructor accepts any int.
 */
package com.yy.mobile.liveapi.gift;

public class GiftEventInfo {

    /**
     * 事件id
     */
    public int eventId;
    public static final int EVENT_START = 0;
    public static final int EVENT_END = 1;


    public GiftEventInfo(int eventId) {
        this.eventId = eventId;
    }
}
