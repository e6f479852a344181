package com.yy.mobile.plugin.main.events;

import com.yy.mobile.sdkwrapper.yylive.media.model.MediaInfo;

public final class MediaInfoEvent {
    private final MediaInfo info;

    /**
     * The media info is held by reference, and null is accepted.
     */
    public MediaInfoEvent(MediaInfo info) {
        this.info = info;
    }

    public MediaInfo getInfo() {
        return info;
    }
}
