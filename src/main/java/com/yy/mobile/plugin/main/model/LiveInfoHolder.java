package com.yy.mobile.plugin.main.model;

import com.garvato.core.live.gson.LiveGsonInfo;

public final class LiveInfoHolder {
    private final LiveGsonInfo liveInfo;

    /**
     * liveInfo is stored by reference, so later changes to it show through here.
     */
    public LiveInfoHolder(LiveGsonInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public LiveGsonInfo getLiveInfo() {
        return liveInfo;
    }
}
