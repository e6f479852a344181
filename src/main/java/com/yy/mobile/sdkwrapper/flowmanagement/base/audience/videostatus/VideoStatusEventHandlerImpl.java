/*
 * Singleton that passes one playing or not-playing flag to its registered listeners; it keeps only
 * the listener list.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videostatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoStatusEventHandlerImpl implements VideoStatusEventHandler {

    private static final String TAG = "VideoStatusEventHandlerImpl";

    /**
     * Iteration reads a snapshot, so a listener may add or remove listeners during its callback
     * without breaking the notify loop.
     */
    private List<VideoStatusListener> listeners = new CopyOnWriteArrayList<>();

    private VideoStatusEventHandlerImpl() {
    }

    @Override
    public void addListener(VideoStatusListener listener) {
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(VideoStatusListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * The flag is not stored, so a listener added later hears nothing until the next call.
     */
    public void notifyVideoStatus(boolean isPlaying) {
        if (listeners != null && listeners.size() > 0) {
            for (VideoStatusListener listener : listeners) {
                listener.onVideoStatusChange(isPlaying);
            }
        }
    }

    public static VideoStatusEventHandlerImpl getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static VideoStatusEventHandlerImpl instance = new VideoStatusEventHandlerImpl();
    }
}
