/*
 * Immutable holder of a single name string, returned unchanged by getName.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 频道名字
 *
 */
public final class ChannelNameEvent {

    private final String mName;

    public ChannelNameEvent(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }
}
