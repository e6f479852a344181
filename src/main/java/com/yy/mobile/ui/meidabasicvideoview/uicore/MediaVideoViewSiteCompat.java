/*
 * Keeps the screen positions of the first and auxiliary video views in one process-wide instance.
 * After every set it posts a MediaVideoViewSiteChangeEvent on the default EventBus so listeners
 * can re-read the positions. The getters never return null: a missing site is replaced by an empty
 * VideoViewSite, which is then kept. The setters store the given object as is, including null, and
 * post the event on each call even when the value is unchanged.
 */
package com.yy.mobile.ui.meidabasicvideoview.uicore;

import com.yy.mobile.EventBus;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.util.log.MLog;

/**
 *  MediaVideoViewSiteCompat
 *
 *  保存第一路及辅助视频VideoView的位置，位置变更时发送事件。
 *
 */
public class MediaVideoViewSiteCompat {
    private static final String TAG = "MediaVideoViewSiteCompat";

    /**
     * Both frames start null and are filled lazily by their getters.
     */
    private VideoViewSite auxiliaryVideoViewFrame;
    private VideoViewSite firstVideoViewFrame;

    public VideoViewSite getAuxiliaryVideoViewFrame() {
        if (auxiliaryVideoViewFrame == null) {
            auxiliaryVideoViewFrame = new VideoViewSite();
        }
        MLog.info(TAG, "getAuxiliaryVideoViewFrame called: %s", auxiliaryVideoViewFrame);
        return auxiliaryVideoViewFrame;
    }

    public void setAuxiliaryVideoViewFrame(VideoViewSite newViewSite) {
        MLog.info(TAG, "setAuxiliaryVideoViewFrame called with: oldViewSite: %s, newViewSite: %s",auxiliaryVideoViewFrame, newViewSite);
        this.auxiliaryVideoViewFrame = newViewSite;
        // The event is posted after the field is assigned, so a listener that calls the getter
        // sees the new site.
        notifyVideoViewSiteChange();
    }

    public VideoViewSite getFirstVideoViewFrame() {
        if (firstVideoViewFrame == null) {
            firstVideoViewFrame = new VideoViewSite();
        }
        MLog.info(TAG, "getFirstVideoViewFrame called: %s", firstVideoViewFrame);
        return firstVideoViewFrame;
    }

    public void setFirstVideoViewFrame(VideoViewSite newViewSite) {
        MLog.info(TAG, "setFirstVideoViewFrame called with: oldViewSite: %s, newViewSite: %s",firstVideoViewFrame, newViewSite);
        this.firstVideoViewFrame = newViewSite;
        notifyVideoViewSiteChange();
    }

    private void notifyVideoViewSiteChange() {
        MLog.info(TAG, "notifyVideoViewSiteChange called");
        EventBus.getDefault().post(new MediaVideoViewSiteChangeEvent());
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    //Singleton
    private static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization makes that creation thread-safe without locking.
         */
        private static final MediaVideoViewSiteCompat instance = new MediaVideoViewSiteCompat();
    }

    public static MediaVideoViewSiteCompat getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The private constructor leaves getInstance as the only way to obtain an instance.
     */
    private MediaVideoViewSiteCompat() {
    }

}
