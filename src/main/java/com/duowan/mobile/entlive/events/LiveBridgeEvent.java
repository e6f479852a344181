/*
 * Wraps one ChatMessage in a private final field exposed only through getBridge; the reference is
 * stored as passed.
 */
package com.duowan.mobile.entlive.events;

public final class LiveBridgeEvent {
    private final com.yy.mobile.liveapi.channel2.ChatMessage bridge;

    public LiveBridgeEvent(com.yy.mobile.liveapi.channel2.ChatMessage bridge) {
        this.bridge = bridge;
    }

    public com.yy.mobile.liveapi.channel2.ChatMessage getBridge() {
        return bridge;
    }
}
