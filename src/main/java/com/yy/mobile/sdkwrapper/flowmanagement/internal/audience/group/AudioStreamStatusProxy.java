/*
 * Tracks which speakers are currently sending audio and posts SpeakerInfo events, driven by one
 * entry point, acceptOriginData, which is synchronized on the instance. A STOP report clears its
 * uids from both tables and posts STOP at once. Any other status diffs the report against the
 * current speakers, moves dropped ones into the timeout table and starts a 5 second interval
 * timer. The timer callback locks the same instance, so it never interleaves with a report.
 * getInstance hands out a shared instance created on first use of InstanceHolder, and release
 * clears the current speakers and stops the timer.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group;

import com.norletix.video.VideoSdkInfos;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.yylive.media.events.SpeakerInfo;
import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Turns raw audio stream status reports into per-speaker START and STOP events on the EventBus.
 * speakerTimes holds current speakers with the time they were last reported. timeoutSpeakerTimes
 * holds speakers who dropped out of a report; they get STOP once more than 5 seconds pass without
 * them reappearing.
 */
public class AudioStreamStatusProxy {

    public static final String TAG = "AudioStreamStatusProxy";

    /**
     * Uid to the time of the last report that listed it; after a non-STOP report it holds exactly
     * the uids that report listed.
     */
    private Map<Long, Long> speakerTimes = new ConcurrentHashMap<>();
    /**
     * Uid to the time it was dropped from a report; an entry leaves when the timer posts STOP for
     * it, when a later report lists it again, or when a STOP report names it.
     */
    private Map<Long, Long> timeoutSpeakerTimes = new ConcurrentHashMap<>();
    private Disposable timeoutDisposable;
    /**
     * Scratch list reused by both diff helpers; each copies it into a fresh array before
     * returning, and the sharing relies on both being called under the instance lock.
     */
    private List<Long> tempSpeakers = new ArrayList<>();

    /**
     * Every status other than STOP, START and UPDATE alike, takes the second branch. Example:
     * speakerTimes holds {A, B} and a START report lists [B, C]; A is diffed out, removed from
     * speakerTimes and stamped into timeoutSpeakerTimes; B and C are cleared from the timeout
     * table; C is new, so START is posted for C only, and B and C get fresh times. A uid that
     * returns while still in the timeout table is absent from speakerTimes, so it gets a second
     * START with no STOP between.
     */
    public synchronized void acceptOriginData(final VideoSdkInfos.LiveAudioStreamStatusInfo streamStatusInfo) {
        if (streamStatusInfo.status == AudioStatus.STOP) {
            //1.2、将讲话者的数据从接收回调的讲话表和5秒超时表中移除出去，并回调停止
            filterSpeakers(speakerTimes, streamStatusInfo.actualUids);
            filterSpeakers(timeoutSpeakerTimes, streamStatusInfo.actualUids);
            nofitySpeakersStatus(streamStatusInfo.actualUids, AudioStatus.STOP);
        } else {
            //2.1、找到之前讲话者中没有此次uids中的讲话者，5秒超时回调停止
            long[] removedSpeakerUids = findDiffRemovedSpeaker(speakerTimes, streamStatusInfo.actualUids);
            //2.2、将上面的removedSpeakerUids的讲话者从接收回调的讲话表中删除
            //2.3、将此次uids中的讲话者从超时的讲话表中删除，并把removedSpeakerUids记入超时的讲话表
            filterSpeakers(speakerTimes, removedSpeakerUids);
            filterSpeakers(timeoutSpeakerTimes, streamStatusInfo.actualUids);
            // Dropped speakers are stamped with the current time, which the timer later compares
            // against.
            updateSpeakersCurrentTime(timeoutSpeakerTimes, removedSpeakerUids);
            //2.4、将此次列表中的讲话者刷新到接收回调的讲话表中(如果不存在，就回调开始讲话事件)
            long[] startSpeakers = findAndUpdateNewSpeakers(streamStatusInfo.actualUids);
            nofitySpeakersStatus(startSpeakers, AudioStatus.START);
            //2.5、定时回调超时表中超过5秒的讲话者停止
            filterNotifyTimeoutSpeakers();
        }
    }

    private void resetTempBuffList() {
        if (tempSpeakers == null) {
            tempSpeakers = new ArrayList<>();
        }
        tempSpeakers.clear();
    }

    /**
     * Returns the tracked uids missing from actualUids, using a nested scan that costs tracked
     * count times report length; an empty report returns every tracked uid.
     */
    private long[] findDiffRemovedSpeaker(Map<Long, Long> speakerTimes, long[] actualUids) {
        resetTempBuffList();
        if (speakerTimes != null) {
            Set<Long> keys = speakerTimes.keySet();
            for (long speaker : keys) {
                boolean removed = true;
                for (int j = 0; j < actualUids.length; j++) {
                    if (speaker == actualUids[j]) {
                        removed = false;
                    }
                }
                if (removed) {
                    tempSpeakers.add(speaker);
                }
            }
        }
        long[] speakers = new long[tempSpeakers.size()];
        for (int i = 0; i < tempSpeakers.size(); i++) {
            speakers[i] = tempSpeakers.get(i);
        }
        return speakers;
    }

    /**
     * Refreshes the time of every uid in the report and returns those not tracked before the call;
     * a uid listed twice is returned once, because its second occurrence is already in the map.
     */
    private long[] findAndUpdateNewSpeakers(long[] actualUids) {
        resetTempBuffList();
        if (speakerTimes != null) {
            for (int i = 0; i < actualUids.length; i++) {
                if (!speakerTimes.containsKey(actualUids[i])) {
                    tempSpeakers.add(actualUids[i]);
                }
                long now = System.currentTimeMillis();
                speakerTimes.put(actualUids[i], now);
            }
        }
        long[] speakers = new long[tempSpeakers.size()];
        for (int i = 0; i < tempSpeakers.size(); i++) {
            speakers[i] = tempSpeakers.get(i);
        }
        return speakers;
    }

    /**
     * Posts one SpeakerInfo per uid on the default EventBus, in array order; an empty array posts
     * nothing.
     */
    private void nofitySpeakersStatus(long[] startSpeakers, int status) {
        if (!CollectionUtils.empty(startSpeakers)) {
            for (int i = 0; i < startSpeakers.length; i++) {
                SpeakerInfo speakerInfo = new SpeakerInfo(startSpeakers[i], status);
                EventBus.getDefault().post(speakerInfo);
            }
        }
    }

    private void updateSpeakersCurrentTime(Map<Long, Long> speakerTimes, long[] speakers) {
        if (speakerTimes != null && !CollectionUtils.empty(speakers)) {
            long now = System.currentTimeMillis();
            for (long speaker : speakers) {
                speakerTimes.put(speaker, now);
            }
        }
    }


    private void filterSpeakers(Map<Long, Long> speakerTimes, long[] speakers) {
        if (speakerTimes != null && !CollectionUtils.empty(speakers)) {
            for (int i = 0; i < speakers.length; i++) {
                if (speakerTimes.containsKey(speakers[i])) {
                    speakerTimes.remove(speakers[i]);
                }
            }
        }
    }

    /**
     * Subscribes only when no live subscription exists, so repeated reports reuse one timer; ticks
     * are delivered on the io scheduler. The tick period and the age threshold are both 5 s and
     * the check is strictly greater, so STOP comes roughly 5 to 10 s after the drop. Example: a
     * speaker dropped at 1000 ms with ticks at 5000 and 10000 has age 4000 at the first tick,
     * which is not enough, and age 9000 at the second, which posts STOP.
     */
    private void filterNotifyTimeoutSpeakers() {
        if (timeoutDisposable == null || timeoutDisposable.isDisposed()) {
            timeoutDisposable = Observable.interval(5 * 1000, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            synchronized (AudioStreamStatusProxy.this) {
                            if (!CollectionUtils.empty(timeoutSpeakerTimes)) {
                                long now = System.currentTimeMillis();
                                for (Map.Entry<Long, Long> entry : timeoutSpeakerTimes.entrySet()) {
                                    long timeout = now - (long) entry.getValue();
                                    if (timeout > 5 * 1000) {
                                        //1.清理超时列表
                                        SpeakerInfo speakerInfo = new SpeakerInfo((long) entry.getKey(), AudioStatus.STOP);
                                        EventBus.getDefault().post(speakerInfo);
                                        // Removing while iterating is allowed here because
                                        // ConcurrentHashMap iterators are weakly consistent and do
                                        // not throw ConcurrentModificationException.
                                        timeoutSpeakerTimes.remove(entry.getKey());
                                    }
                                }
                            }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.error(TAG, "filterNotifyTimeoutSpeakers: throwable=" + throwable);
                        }
                    });
        }
    }

    /**
     * Not synchronized with acceptOriginData. timeoutSpeakerTimes keeps its entries, and because
     * the field is nulled, the next non-STOP report starts a new timer.
     */
    public void release() {
        if (speakerTimes != null) {
            speakerTimes.clear();
        }
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    /**
     * Status codes carried by reports and by posted SpeakerInfo events; acceptOriginData only
     * tells STOP apart from everything else.
     */
    public static class AudioStatus {
        public static final int START = 1;
        public static final int STOP = 2;
        public static final int UPDATE = 3;
    }

    private static class InstanceHolder {
        private static AudioStreamStatusProxy instance = new AudioStreamStatusProxy();
    }

    public static AudioStreamStatusProxy getInstance() {
        return AudioStreamStatusProxy.InstanceHolder.instance;
    }
}
