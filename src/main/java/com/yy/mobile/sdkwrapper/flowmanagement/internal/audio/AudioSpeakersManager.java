/*
 * Tracks which uids spoke recently. Each audio stream status report stamps its uids with the
 * current time, and a 10 second RxJava interval removes stale stamps. acceptSpeakerData records
 * the uids and also starts the pruning timer if none is running, so no timer exists before the
 * first report. getSpeakers returns the uids currently in the map, and release clears the map and
 * stops the timer; the next report starts both again.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audio;

import com.norletix.video.VideoSdkInfos;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audio.SpeakerProvider;
import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class AudioSpeakersManager implements SpeakerProvider {
    private static final String TAG = "AudioSpeakersManagerImpl";

    private Disposable timeoutDisposable;
    /**
     * Maps each uid to the wall-clock time in milliseconds when it was last reported; a concurrent
     * map lets the timer thread prune entries while reports are adding them.
     */
    private Map<Long, Long> speakerTimes = new ConcurrentHashMap<>();


    private AudioSpeakersManager() {
    }

    public void acceptSpeakerData(VideoSdkInfos.LiveAudioStreamStatusInfo audioSpeakerInfo) {
        addNewSpeakerData(audioSpeakerInfo.actualUids);

        filterNotifyTimeoutSpeakers();
    }

    /**
     * 将新speaker载入过滤表
     *
     * @param speakers
     */
    private void addNewSpeakerData(long[] speakers) {
        if (speakerTimes == null)
            speakerTimes = new ConcurrentHashMap<>();

        updateSpeakersCurrentTime(speakerTimes, speakers);
    }

    /**
     * 将speakers数组中包含的speaker时间记录更新
     *
     * @param speakerTimes
     * @param speaker
     */
    private void updateSpeakersCurrentTime(Map<Long, Long> speakerTimes, long[] speaker) {
        // An empty uid array leaves every existing stamp untouched.
        if (speakerTimes == null || CollectionUtils.empty(speaker))
            return;
        long currentTime = System.currentTimeMillis();
        // A uid repeated within one report just overwrites its key with the same time.
        for (long l : speaker) {
            //刷新记录表中说话人的时间
            speakerTimes.put(l, currentTime);
        }
    }

    /**
     * 将置表中多余超时时间的speaker移除,每10s执行一次
     */
    private void filterNotifyTimeoutSpeakers() {
        // A new interval is created only when none exists or the last one was disposed, so
        // repeated reports share one timer.
        if (timeoutDisposable == null || timeoutDisposable.isDisposed()) {
            // The first tick fires 10 seconds after subscribing, then every 10 seconds after that.
            timeoutDisposable = Observable.interval(10000, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (!CollectionUtils.empty(speakerTimes)) {
                                long currentTime = System.currentTimeMillis();
                                // ConcurrentHashMap iterators are weakly consistent, so removing
                                // from the map during this loop does not throw.
                                Iterator<Map.Entry<Long, Long>> iterator = speakerTimes.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<Long, Long> entry = iterator.next();
                                    MLog.debug(TAG, "filterNotifyTimeoutSpeakers: remove uid=%s\uff0c size=%s", entry.getKey(), speakerTimes.size());
                                    // An entry is dropped only when it is more than 10000 ms old
                                    // and at least one other entry remains, so the map is never
                                    // pruned below one uid. An entry exactly 10000 ms old is kept.
                                    // With two stale uids, the first one visited is removed and
                                    // the second is kept, because the size has dropped to 1.
                                    if (((currentTime - entry.getValue()) > 10000)
                                            && speakerTimes.size() > 1) {
                                        speakerTimes.remove(entry.getKey());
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

    @Override
    public Long[] getSpeakers() {
        Long[] tuid = new Long[0];
        if (speakerTimes != null) {
            // toArray with an empty array allocates a new array sized to the key set; when there
            // are no speakers, the empty array itself is returned.
            tuid = speakerTimes.keySet().toArray(tuid);
        }
        return tuid;
    }

    public void release() {
        if (speakerTimes != null) {
            speakerTimes.clear();
        }
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            // Setting the field to null lets the next acceptSpeakerData start a fresh timer.
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    private static class InstanceHolder {
        private static AudioSpeakersManager instance = new AudioSpeakersManager();
    }

    public static AudioSpeakersManager getInstance() {
        return InstanceHolder.instance;
    }
}
