package com.yy.mobile.plugin.main.events;

/**
 * How many channel previews the viewer has; -1 when the request failed.
 */
public final class ChannelPreviewCountEvent {
    private final int count;

    public ChannelPreviewCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
