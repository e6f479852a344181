/*
 * Keeps the shared list of video-quality change listeners, with no duplicates, in a copy-on-write
 * list. Code that dispatches quality changes reads that list through getQualityChangeListeners.
 * This class only stores the registrations and never calls a listener itself.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoQualityChangeEventHandler {
    private static final String TAG = "AndienceVideoQualityEventHandler";

    public static VideoQualityChangeEventHandler getInstance() {
        return VideoQualityChangeHolder.INSTANCE;
    }


    /**
     * A CopyOnWriteArrayList, so dispatchers can iterate it while listeners are added or removed
     * on other threads.
     */
    private List<VideoQualityListener> mListeners;

    private VideoQualityChangeEventHandler() {
        mListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * 设置视频质量listener
     *
     * @param listener
     */
    public void addVideoQualityChangeListener(VideoQualityListener listener) {
        // The contains check stops a listener from being registered twice, so each quality change
        // reaches it only once.
        if (mListeners != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 取消视频质量订阅
     *
     * @param listener
     */
    public void removeVideoQualityChangeListener(VideoQualityListener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * 获取当前的视频质量变更Listeners
     *
     * @return
     */
    public List<VideoQualityListener> getQualityChangeListeners() {
        if (mListeners == null) {
            // Returns a new empty list instead of null, so callers can iterate without a null
            // check; anything added to that list is not kept.
            return new CopyOnWriteArrayList<>();
        }
        return mListeners;
    }

    private static class VideoQualityChangeHolder {
        private static final VideoQualityChangeEventHandler INSTANCE
                = new VideoQualityChangeEventHandler();
    }

}
