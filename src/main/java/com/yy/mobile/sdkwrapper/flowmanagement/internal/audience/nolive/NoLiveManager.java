/*
 * Turns the room's video stream count into EventBus notifications. The live-info add, remove and
 * update callbacks, and onNoLiveInfoSetNotify, all run checkNoLive, which reads the count from
 * StreamCompatManager. A positive count cancels any pending no-video task and posts
 * HasVideoStreamEvent once per stretch of video. A zero count restarts an Rx timer whose
 * main-thread callback marks the room as having no live and posts NoVideoStreamEvent. init must
 * run first because it registers the listener, and reset cancels the timer and clears both flags.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive;

import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 当直播间没有视频流后，延迟通知。
 */
public class NoLiveManager implements LiveInfoChangeListener {

    private static final String TAG = "NoLiveManager";

    //延迟通知时长，毫秒
    private static final long NO_LIVE_DELAY_NOTIFY_IN_MILLIS = 0;

    //用于延迟通知的任务
    private Disposable mNoLiveDelayDisposable;

    /**
     * Becomes true only when the no-video task actually fires, so isCurrentNoLive still returns
     * false while that task is pending after a zero count.
     */
    private boolean mIsCurrentNoLive;

    /**
     * Makes HasVideoStreamEvent post once: it is set after the first check that sees streams, and
     * cleared by notifyNoVideoStream and reset, so video returning after a no-video notification
     * posts the event again.
     */
    private boolean mHasNotifyFistHasVideo = false;

    private NoLiveManager() {

    }

    public void init() {
        MLog.info(TAG, "init called");
        updateIsCurrentNoLive(false);
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(this);
    }

    public void onNoLiveInfoSetNotify() {
        MLog.info(TAG, "onNoLiveInfoSetNotify called");
        checkNoLive();
    }

    //是否目前没有直播，即视频流为0
    public boolean isCurrentNoLive() {
        return mIsCurrentNoLive;
    }

    /**
     * Cancels the pending task before clearing the flags, so a timer that was already scheduled
     * cannot mark the room as having no live after the reset.
     */
    public void reset() {
        MLog.info(TAG, "reset called");
        cancelNoLiveNotifyTask();
        updateIsCurrentNoLive(false);
        mHasNotifyFistHasVideo = false;
    }

    private void notifyNoVideoStream() {
        MLog.info(TAG, "======notifyNoVideoStream called======");
        updateIsCurrentNoLive(true);
        updateHasNotifyFistHasVideo(false);
        EventBus.getDefault().post(new NoVideoStreamEvent());
    }


    private void notifyHasVideoStream() {
        MLog.info(TAG, "notifyHasVideoStream called");
        cancelNoLiveNotifyTask();
        updateIsCurrentNoLive(false);
        EventBus.getDefault().post(new HasVideoStreamEvent());
    }

    private void updateIsCurrentNoLive(boolean isCurrentNoLive) {
        MLog.info(TAG, "updateIsCurrentNoLive called with: isCurrentNoLive = [" + isCurrentNoLive + "]");
        mIsCurrentNoLive = isCurrentNoLive;
    }

    private void updateHasNotifyFistHasVideo(boolean handleNotify) {
        MLog.info(TAG, "updateHasNotifyFistHasVideo called with: from: %b, to: %b", mHasNotifyFistHasVideo, handleNotify);
        mHasNotifyFistHasVideo = handleNotify;
    }

    @Override
    public void onAddLiveInfos(List<LiveInfo> liveInfos) {
        checkNoLive();
    }

    @Override
    public void onRemoveLiveInfos(List<LiveInfo> liveInfos) {
        checkNoLive();
    }

    @Override
    public void onUpdateLiveInfos(List<LiveInfo> addInfos, List<LiveInfo> removeInfos, boolean subscriptChanged) {
        checkNoLive();
    }

    private void checkNoLive() {
        int streamCount = StreamCompatManager.getInstance().getVideoStreamListSize();
        MLog.info(TAG, "checkNoLive called，" +
                " streamCount: " + streamCount
                + ", isCurrentNoLive: " + mIsCurrentNoLive
                + ", mHasNotifyFistHasVideo: " + mHasNotifyFistHasVideo
        );
        // Example: counts 2, 3 and then 0 post HasVideoStreamEvent once, for the 2, and then
        // NoVideoStreamEvent when the timer fires; a later count of 1 posts HasVideoStreamEvent
        // again because the flag was cleared.
        if (streamCount > 0) {
            cancelNoLiveNotifyTask();
            if (!mHasNotifyFistHasVideo) {
                notifyHasVideoStream();
                updateHasNotifyFistHasVideo(true);
            }
        } else {
            startNoLiveNotifyTask();
        }
    }

    private void startNoLiveNotifyTask() {
        MLog.info(TAG, "startNoLiveNotifyTask called");
        // Cancelling first keeps at most one task pending, so repeated zero counts restart the
        // timer instead of queueing several notifications.
        cancelNoLiveNotifyTask();
        // Even with a 0 ms delay the notification is not posted inline: the timer emits on an Rx
        // scheduler and observeOn moves the callback to the Android main thread, so a positive
        // check that arrives first can still cancel it.
        mNoLiveDelayDisposable = Observable.timer(NO_LIVE_DELAY_NOTIFY_IN_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        notifyNoVideoStream();
                    }
                }, RxUtils.errorConsumer(TAG + ":startNoLiveNotifyTask"));
    }

    private void cancelNoLiveNotifyTask() {
        MLog.info(TAG, "cancelNoLiveNotifyTask called");
        RxUtils.dispose(mNoLiveDelayDisposable);
    }

    public static NoLiveManager getInstance() {
        return NoLiveManager.NoLiveHolder.instance;
    }

    private static class NoLiveHolder {
        private static final NoLiveManager instance = new NoLiveManager();
    }
}
