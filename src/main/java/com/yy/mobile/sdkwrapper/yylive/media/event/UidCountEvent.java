/*
 * Immutable count tied to one uid.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class UidCountEvent {
    public final long uid;
    public final int count;

    public UidCountEvent(long uid, int count) {
        this.uid = uid;
        this.count = count;
    }
}
