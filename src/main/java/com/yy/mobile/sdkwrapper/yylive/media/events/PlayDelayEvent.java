package com.yy.mobile.sdkwrapper.yylive.media.events;

/**
 * How far, in milliseconds, the play-out of a stream lags behind its anchor.
 */
public class PlayDelayEvent {
    public final long uid;
    public final long playDelay;

    public PlayDelayEvent(long uid, long playDelay) {
        this.uid = uid;
        this.playDelay = playDelay;
    }

    @Override
    public String toString() {
        return "PlayDelayEvent{uid=" + uid + ", playDelay=" + playDelay + '}';
    }
}
