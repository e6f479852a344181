/*
 * Keeps one shared pair of video containers, for the auxiliary view and the first view, in a
 * lazily created singleton. Getters create an empty MediaVideoViewSite when none is held. Setters
 * replace the held site and post a change event on the default EventBus so subscribers can re-read
 * the getters.
 */
package com.yy.mobile.ui.meidabasicvideoview.uicore;

import com.yy.mobile.EventBus;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.util.log.MLog;

/**
 * 视频容器适配器。
 */
public class VideoViewSiteCompat {
    private static final String TAG = "MediaVideoViewSiteCompat";

    private VideoViewSiteCompat() {}

    /**
     * Holder idiom: the JVM initializes this class, and so the instance, on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final VideoViewSiteCompat INSTANCE = new VideoViewSiteCompat();
    }

    public static VideoViewSiteCompat getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 视频容器：副显view所在的容器
    private MediaVideoViewSite auxiliaryViewSite;
    public MediaVideoViewSite getAuxiliaryViewSite() {
        // Null, whether never set or cleared through the setter, is replaced by a fresh empty
        // site, so callers never receive null.
        if (auxiliaryViewSite == null) {
            auxiliaryViewSite = new MediaVideoViewSite();
        }
        MLog.info(TAG, "getAuxiliaryVideoViewFrame called: %s", auxiliaryViewSite);
        return auxiliaryViewSite;
    }
    public void setAuxiliaryViewSite(MediaVideoViewSite newViewSite) {
        MLog.info(TAG, "setAuxiliaryVideoViewFrame called with: oldViewSite: %s, newViewSite: %s", auxiliaryViewSite, newViewSite);
        this.auxiliaryViewSite = newViewSite;
        notifyViewSiteChanged();
    }

    // 视频容器：第一个view所在的容器
    private MediaVideoViewSite firstViewSite;
    public MediaVideoViewSite getFirstViewSite() {
        if (firstViewSite == null) {
            firstViewSite = new MediaVideoViewSite();
        }
        MLog.info(TAG, "getFirstVideoViewFrame called: %s", firstViewSite);
        return firstViewSite;
    }
    public void setFirstViewSite(MediaVideoViewSite newViewSite) {
        MLog.info(TAG, "setFirstVideoViewFrame called with: oldViewSite: %s, newViewSite: %s", firstViewSite, newViewSite);
        // Null is accepted, and the event is posted even when the new site is the same object as
        // the old one.
        this.firstViewSite = newViewSite;
        notifyViewSiteChanged();
    }

    // 视频容器变化。
    private void notifyViewSiteChanged() {
        MLog.info(TAG, "notifyVideoViewSiteChange called");
        // The event carries no data, so subscribers cannot tell which of the two sites changed.
        EventBus.getDefault().post(new MediaVideoViewSiteChangeEvent());
    }
}
