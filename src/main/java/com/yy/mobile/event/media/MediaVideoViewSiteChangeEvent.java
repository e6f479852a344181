/*
 * Event carrying the video view sites of the first and second mic positions, with a toString that
 * prints both.
 */
package com.yy.mobile.event.media;

import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;

public class MediaVideoViewSiteChangeEvent {
    /**
     * 麦位发生变化
     */
    public VideoViewSite firstMicVideoViewSite;
    /**
     * If unset it is null, which toString prints as the text null.
     */
    public VideoViewSite secondMicVideoViewSite;

    @Override
    public String toString() {
        return "MediaVideoViewSiteChangeEvent{" +
                "firstMicVideoViewSite=" + firstMicVideoViewSite +
                ", secondMicVideoViewSite=" + secondMicVideoViewSite +
                '}';
    }
}
