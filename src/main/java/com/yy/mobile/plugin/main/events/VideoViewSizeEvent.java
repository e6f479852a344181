/*
 * Wraps one MediaVideoViewSize reference, stored as given, so the video area size can travel as a
 * single event.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;

/**
 * 获取视频区域的尺寸
 */
public final class VideoViewSizeEvent {
    private final MediaVideoViewSize videoViewSize;

    public VideoViewSizeEvent(MediaVideoViewSize videoViewSize) {
        this.videoViewSize = videoViewSize;
    }

    public MediaVideoViewSize getVideoViewSize() {
        return videoViewSize;
    }
}
