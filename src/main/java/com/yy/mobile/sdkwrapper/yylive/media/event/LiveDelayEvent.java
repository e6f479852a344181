/*
 * Mutable holder of a play delay value for one uid; both fields stay public and writable.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class LiveDelayEvent {
    public long uid = 0;
    public int playDelay = 0;

    public LiveDelayEvent(long uid, int playDelay) {
        this.uid = uid;
        this.playDelay = playDelay;
    }
}
