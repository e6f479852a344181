/*
 * Event holding a fromQueue flag and a gift id, which stays 0 unless the two-argument constructor
 * sets it.
 */
package com.garvato.core.gift;

public class GiftIdEvent {

    public int giftId = 0;
    public boolean fromQueue;

    public GiftIdEvent(boolean fromQueue) {
        this.fromQueue = fromQueue;
    }

    public GiftIdEvent(boolean fromQueue, int giftId) {
        this.fromQueue = fromQueue;
        this.giftId = giftId;
    }
}
