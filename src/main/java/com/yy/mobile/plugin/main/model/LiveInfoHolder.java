/*
 * Wraps one LiveInfo reference, fixed at construction and exposed through getLiveInfo without
 * checks.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.live.gson.LiveInfo;

public final class LiveInfoHolder {
    private final LiveInfo liveInfo;

    public LiveInfoHolder(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }
}
