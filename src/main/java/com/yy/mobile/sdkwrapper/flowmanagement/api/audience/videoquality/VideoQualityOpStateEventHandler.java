/*
 * Keeps the shared list of listeners that receive video-quality operation-state notices, with no
 * duplicates, in a copy-on-write list. Code that reports how a quality switch is going reads the
 * list through getOpStateListeners and calls each listener. This class only adds, removes and
 * returns registrations.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityOpStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *  视频质量操作流程状态相关通知类
 */
public class VideoQualityOpStateEventHandler {
    private static final String TAG = "AudienceQualityOpStateEventHandler";

    public static VideoQualityOpStateEventHandler getInstance() {
        return VideoQualityOpStateHolder.INSTANCE;
    }

    /**
     * Copy-on-write, so notifying code can loop over it safely while registrations change on other
     * threads.
     */
    private List<VideoQualityOpStateListener> opStateListeners;

    private VideoQualityOpStateEventHandler() {

        opStateListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * 添加视频质量操作状态通知
     *
     * @param listener
     */
    public void addVideoQualityOpStateListener(VideoQualityOpStateListener listener) {
        // A listener that is already present is not added again, so it receives each state notice
        // only once.
        if (opStateListeners != null && !opStateListeners.contains(listener)) {
            opStateListeners.add(listener);
        }
    }

    /**
     * 移除视频质量操作状态通知
     *
     * @param listener
     */
    public void removeVideoQualityOpStateListener(VideoQualityOpStateListener listener) {
        if (opStateListeners != null) {
            opStateListeners.remove(listener);
        }
    }

    /**
     * 获取所有的视频质量操作结果通知
     */
    public List<VideoQualityOpStateListener> getOpStateListeners() {
        if (opStateListeners == null) {
            // Returns a new empty list instead of null, so callers can iterate without a check;
            // anything added to that list is not kept.
            return new CopyOnWriteArrayList<>();
        }
        return opStateListeners;
    }

    private static class VideoQualityOpStateHolder {
        /**
         * Created when the holder class is first initialised, on the first getInstance call.
         */
        private static VideoQualityOpStateEventHandler INSTANCE = new VideoQualityOpStateEventHandler();
    }
}
