/*
 * Wraps one KickInfo in a private final field exposed only through getSource, stored by reference.
 */
package com.duowan.mobile.entlive.events;

public final class LiveSourceEvent {
    private final com.yy.mobile.liveapi.channel2.KickInfo source;

    public LiveSourceEvent(com.yy.mobile.liveapi.channel2.KickInfo source) {
        this.source = source;
    }

    public com.yy.mobile.liveapi.channel2.KickInfo getSource() {
        return source;
    }
}
