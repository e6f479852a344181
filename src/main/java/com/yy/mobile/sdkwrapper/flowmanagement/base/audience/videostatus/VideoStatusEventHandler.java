/*
 * Keeps a list of video status listeners, each at most once, and forwards a live/not-live flag to
 * every listener through notifyVideoStatusChange, reached through a lazily created single
 * instance.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videostatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 视频状态变化事件处理
 */
public class VideoStatusEventHandler implements VideoStatusRegistry {

    private static final String TAG = "VideoStatusEventHandlerImpl";

    /**
     * CopyOnWriteArrayList lets notifyVideoStatusChange iterate a snapshot while listeners are
     * added or removed.
     */
    private List<VideoStatusListener> listeners = new CopyOnWriteArrayList<>();


    private VideoStatusEventHandler() {
    }


    @Override
    public void addVideoStatusListener(VideoStatusListener listener) {
        // Already-registered listeners are not added again.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeVideoStatusListener(VideoStatusListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }


    /**
     * Listeners are called in registration order; with none registered, nothing happens.
     */
    public void notifyVideoStatusChange(boolean isLive) {
        if (listeners != null && listeners.size() > 0) {
            for (VideoStatusListener listener : listeners) {
                listener.onVideoStatusChange(isLive);
            }
        }
    }


    public static VideoStatusEventHandler getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static VideoStatusEventHandler instance = new VideoStatusEventHandler();
    }

}
