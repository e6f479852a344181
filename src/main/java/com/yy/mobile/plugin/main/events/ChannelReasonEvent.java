/*
 * Immutable holder for one reason string, stored without any check and returned by getReason.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 禁言封号
 *
 */
public final class ChannelReasonEvent {

    private final String reason;

    public ChannelReasonEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

}
