/*
 * Tracks which uids are playing audio from stream status events and posts an
 * AudioSpeakerStatusEvent for each start or stop. A STOP event removes its uids and posts STOP at
 * once. Any other status is treated as the full current list: uids not already started get START,
 * and uids that dropped out of the list are parked in speakerLastSeenTimes. A poller running every
 * 5 s posts STOP for parked uids that have been absent for more than 5 s. updateStatus and the
 * poller share both maps under the instance lock, and release clears the start times and stops the
 * poller.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.status;

import com.norletix.video.MediaEvents;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioSpeakerStatusEvent;
import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/** 放音状态管理
 * 收到停止时直接通知停止；收到启动时，不在本次列表中的已启动uid记录lastSeenTime，
 * 定时器每5s检查一次，lastSeenTime超过5s的uid通知停止
 */

public class AudioStreamStatusProxy {

    public static final String TAG = "AudioStreamStatusProxy";

    // 记录放音列表 uid -> startedTime
    private Map<Long, Long> speakerStartTimes = new ConcurrentHashMap<>();
    // 记录最近一次放音列表 uid -> lastSeenTime
    private Map<Long, Long> speakerLastSeenTimes = new ConcurrentHashMap<>();

    /**
     * A scratch list shared by diffUids and recordSpeakers. Each of them clears it first and
     * copies its contents into a new array, so its contents only hold until the next call.
     */
    private List<Long> changedUids = new ArrayList<>(); // 改变的uid列表

    /**
     * When this is null or disposed, no poller is running, and startTimeoutFilter will create one.
     */
    private Disposable pollDisposable;

    // 状态值定义
    public static class Status {
        public static final int START = 1;
        public static final int STOP = 2;
        /**
         * UPDATE has no branch of its own in updateStatus and takes the same path as START.
         */
        public static final int UPDATE = 3;
    }

    public synchronized void updateStatus(MediaEvents.AudioStreamStatusInfo audioEvent) {
        int status = audioEvent.status;
        long[] uids = audioEvent.uids;

        long[] diffUids = null;
        if (status == Status.STOP) { // 停止
            // 一次停多个
            removeSpeakers(speakerStartTimes, uids);
            removeSpeakers(speakerLastSeenTimes, uids);
            notifyStatus(uids, Status.STOP);
        } else { // 收到启动，不在本次列表中的uid记录lastSeenTime,5s内未再启动，则表示真停
            // Example: started {1,2}, event START [2,3]. diffUids gives [1], which is removed from
            // the start times and parked with the current time. Uids 2 and 3 are cleared from the
            // parked map. recordSpeakers returns [3] because 2 was already started, so only 3 gets
            // START.
            diffUids = diffUids(speakerStartTimes, uids); // 已启动但不在本次列表中的uid

            removeSpeakers(speakerStartTimes, diffUids);  // 从启动列表中移除
            // A uid that returns while parked is removed from the parked map here, which cancels
            // its pending timeout STOP.
            removeSpeakers(speakerLastSeenTimes, uids);   // 本次列表中的uid不再等待超时

            touchSpeakers(speakerLastSeenTimes, diffUids);// 记录lastSeenTime,等待超时停止
            long[] ids = recordSpeakers(uids);
            notifyStatus(ids, Status.START);

            // This only starts a poller if none is running, so repeated updates share one timer.
            startTimeoutFilter(); // 开启定时器
        }
    }
    // 全局列表清空
    private void clearChangedUids() {
        if (changedUids == null) {
            changedUids = new ArrayList<>();
        }
        changedUids.clear();
    }
    // 两列表去重，保留srcMap中不存在于srcUids中的uid
    private long[] diffUids(Map<Long, Long> srcMap, long[] srcUids) {
        clearChangedUids();

        if (srcMap != null) {
            for (Map.Entry<Long, Long> entry : srcMap.entrySet()) {
                long uid = entry.getKey();
                boolean ok = true;
                for (int i = 0; i < srcUids.length; i++) {
                    if (uid == srcUids[i]) {
                        ok = false;
                    }
                }
                if (ok) {
                    changedUids.add(uid);
                }
            }
        }

        long[]destUids = new long[changedUids.size()];
        for (int i = 0; i < changedUids.size(); i++) {
            destUids[i] = changedUids.get(i);
        }

        return destUids;
    }
    // 记录启动时间，返回首次启动的uid
    private long[] recordSpeakers(long[] uids) {
        clearChangedUids();

        if (speakerStartTimes != null) {
            for (int i = 0; i < uids.length; i++) {
                if (!speakerStartTimes.containsKey(uids[i])) { // 首次启动，不存在
                    changedUids.add(uids[i]);
                }

                // The start time is refreshed for every listed uid, including uids that were
                // already started.
                long time = System.currentTimeMillis();
                speakerStartTimes.put(uids[i], time);
            }
        }
        long[] destUids = new long[changedUids.size()];
        for (int i = 0; i < changedUids.size(); i++) {
            destUids[i] = changedUids.get(i);
        }

        return destUids;
    }
    // 发送放音状态事件
    private void notifyStatus(long[] uids, int status) {
        // 通知
        if (!StringUtils.empty(uids)) {
            for (int i = 0; i < uids.length; i++) {
                EventBus.getDefault().post(new AudioSpeakerStatusEvent(uids[i], status));
            }
        }
    }
    // lastSeens更新
    private void touchSpeakers(Map<Long, Long> map, long[] uids) {
        if (map != null && !StringUtils.empty(uids)) {
            long time = System.currentTimeMillis();
            for (long uid : uids) {
                map.put(uid, time);
            }
        }
    }
    // 移除用户
    private void removeSpeakers(Map<Long, Long> map, long[] uids) {
        if (map != null && !StringUtils.empty(uids)) {
            for (int i = 0; i < uids.length; i++) {
                if (map.containsKey(uids[i])) {
                    map.remove(uids[i]);
                }
            }
        }
    }

    // 定期清理超时的放音记录
    private void startTimeoutFilter() {
        // The poll period in seconds. The first tick comes one full period after the poller
        // starts.
        int interval = 5;
        if (pollDisposable == null || pollDisposable.isDisposed()) {
            pollDisposable = Observable.interval(interval * 1000, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io()) // 在IO线程执行检查
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Runs on an IO thread under the same lock as updateStatus. ConcurrentHashMap allows
                            // removing entries while iterating.
                            synchronized (AudioStreamStatusProxy.this) {
                            if (!StringUtils.empty(speakerLastSeenTimes)) {
                                long interval = 5 * 1000;
                                long peekTime = System.currentTimeMillis();
                                for (Map.Entry<Long, Long> entry : speakerLastSeenTimes.entrySet()) {
                                    // Example: the poller starts at t=0 and a uid is parked at
                                    // t=1000. At the 5000 tick, 4000 is not above 5000, so nothing
                                    // happens. At the 10000 tick, 9000 is above 5000, so STOP is
                                    // posted. A STOP therefore lands 5 to 10 s after the uid
                                    // disappears.
                                    if (peekTime - entry.getValue() > interval) {
                                        EventBus.getDefault().post(new AudioSpeakerStatusEvent(entry.getKey(), Status.STOP));
                                        // 移除即可
                                        speakerLastSeenTimes.remove(entry.getKey());
                                    }
                                }
                            }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An error ends the subscription and marks it disposed, so the
                            // isDisposed check lets the next non-STOP update start a new poller.
                            MLog.error(TAG, "filterNotifyTimeoutSpeakers: throwable=" + throwable);
                        }
                    });
        }
    }

    // 清空启动记录并停止定时器
    public void release() {
        // Only the start times are cleared. Parked uids stay in speakerLastSeenTimes.
        if (speakerStartTimes != null) {
            speakerStartTimes.clear();
        }

        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
    }

    private static class InstanceHolder {
        /**
         * The instance is created when getInstance first loads this holder class.
         */
        private static AudioStreamStatusProxy instance = new AudioStreamStatusProxy();
    }

    public static AudioStreamStatusProxy getInstance() {
        return InstanceHolder.instance;
    }

}
