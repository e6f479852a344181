/*
 * Routes video play-status listener registration and status queries to the
 * VideoPlayStatusEventHandler instance. Callers get a single entry point and keep no reference to
 * the handler. No state is kept here, so adding, removing and querying all act on the delegate's
 * own listener list and status data.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusManager;

/**
 * 视频播放状态管理类，提供视频播放状态监听注册和注销的接口。
 */
public class PlayStatusManager implements VideoPlayStatusManager {

    /**
     * Resolved once, when this singleton is constructed, and used for every call after that.
     */
    private VideoPlayStatusManager playStatusDelegate = VideoPlayStatusEventHandler.getInstance();

    public static PlayStatusManager getInstance() {
        return PlayStatusManagerHolder.INSTANCE;
    }

    private PlayStatusManager() {

    }

    /**
     * 注册外部监听
     *
     * @param statusListener
     */
    @Override
    public void addVideoPlayStatusListener(VideoPlayStatusListener statusListener) {
        // Registration order and duplicate handling are decided by the delegate, not here.
        playStatusDelegate.addVideoPlayStatusListener(statusListener);
    }

    /**
     * 注册外部监听
     *
     * @param statusListener
     */
    @Override
    public void addVideoPlayStatusListenerToHead(VideoPlayStatusListener statusListener) {
        // Same as addVideoPlayStatusListener, except the delegate is asked to put this listener at
        // the head of its list, so it can be notified before listeners added normally.
        playStatusDelegate.addVideoPlayStatusListenerToHead(statusListener);
    }

    @Override
    public void removeVideoPlayStatusListener(VideoPlayStatusListener statusListener) {
        playStatusDelegate.removeVideoPlayStatusListener(statusListener);
    }

    @Override
    public VideoPlayStatus getVideoPlayStatus(long uid) {
        // The uid selects whose video status is returned; the value comes straight from the
        // delegate.
        return playStatusDelegate.getVideoPlayStatus(uid);
    }

    @Override
    public boolean isAllVideoStop() {
        return playStatusDelegate.isAllVideoStop();
    }

    private static class PlayStatusManagerHolder {
        private static final PlayStatusManager INSTANCE
                = new PlayStatusManager();
    }
}
