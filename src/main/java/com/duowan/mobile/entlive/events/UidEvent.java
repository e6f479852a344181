/*
 * Holds one long uid in a public field that is not final.
 */
package com.duowan.mobile.entlive.events;

public class UidEvent {
    public long uid;

    public UidEvent(long uid) {
        this.uid = uid;
    }
}
