/*
 * Wraps one ChannelUserList in a private final field exposed only through getChannel; the
 * reference is stored as passed.
 */
package com.duowan.mobile.entlive.events;

public final class LiveChannelEvent {
    private final com.yy.mobile.liveapi.channel2.ChannelUserList channel;

    public LiveChannelEvent(com.yy.mobile.liveapi.channel2.ChannelUserList channel) {
        this.channel = channel;
    }

    public com.yy.mobile.liveapi.channel2.ChannelUserList getChannel() {
        return channel;
    }
}
