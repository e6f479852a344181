/*
 * Holds one MediaSourceInfo reference, set at construction; getMediaSource returns that same
 * reference, so callers share it.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.sdkwrapper.yylive.media.event.MediaSourceInfo;

/**
 * Media source info holder
 */
public final class MediaHolder {
    private final MediaSourceInfo mediaSource;

    public MediaHolder(MediaSourceInfo mediaSource) {
        this.mediaSource = mediaSource;
    }

    public MediaSourceInfo getMediaSource() {
        return mediaSource;
    }
}
