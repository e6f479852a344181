/*
 * Wraps one uid as a final long set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class UidEvent3 {
    public final long uid;

    public UidEvent3(long uid) {
        this.uid = uid;
    }
}
