/*
 * Wraps one TextChatSvcResult in a private final field exposed only through getGateway; the
 * reference is stored as passed, without copying.
 */
package com.duowan.mobile.entlive.events;

public final class LiveGatewayEvent {
    private final com.yy.mobile.liveapi.channel2.TextChatSvcResult gateway;

    public LiveGatewayEvent(com.yy.mobile.liveapi.channel2.TextChatSvcResult gateway) {
        this.gateway = gateway;
    }

    public com.yy.mobile.liveapi.channel2.TextChatSvcResult getGateway() {
        return gateway;
    }
}
