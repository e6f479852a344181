/*
 * Immutable holder for one LiveInfo reference, stored and returned exactly as passed in.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.live.gson.LiveInfo;

public final class InfoEvent {
    private final LiveInfo info;

    public InfoEvent(LiveInfo data) {
        this.info = data;
    }

    public LiveInfo getInfo() {
        return info;
    }
}
