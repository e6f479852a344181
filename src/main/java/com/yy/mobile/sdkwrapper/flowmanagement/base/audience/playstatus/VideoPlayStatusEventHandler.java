/*
 * Tracks each uid's audience video play status and passes every status change to registered
 * listeners and then to the EventBus. notifyPlayStatusChanged turns a player's LiveInfo and
 * StreamInfo into VideoPlayInfo entries: one per mix-layout param for mixed streams, or one for a
 * plain stream. It hands them to the play-info holder and the statistics manager, then records and
 * notifies each entry. A live-info change listener, registered once in the private constructor,
 * compares mixed layouts before and after an update. It emits STOP for uids that left the layout
 * and PLAYING for uids that are not yet playing. uidStreamIdMap keeps each uid's last positive
 * stream id so that later conversions without one can reuse it.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

import com.duowan.mobile.utils.CollectionUtils;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.SimpleLiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.playinfo.VideoPlayInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoUtils;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.sampling.AudienceVideoStatisticsManager;
import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.optional.Optional;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.MixVideoLayout;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * the event handler of video play status
 *
 */
public class VideoPlayStatusEventHandler implements VideoPlayStatusManager {

    private static final String TAG = "VideoPlayStatusEventHandlerImpl";

    /**
     * Plain ArrayList kept in notification order; head-added listeners are called first.
     */
    private List<VideoPlayStatusListener> listeners = new ArrayList<>();

    /**
     * Concurrent map, so it can be written while handleMixLayoutLiveInfoUpdate iterates it;
     * entries are overwritten, never removed singly, and STOP is stored rather than deleted.
     */
    private Map<Long/*uid*/, VideoPlayStatus> mUidPlayStatusMap = new ConcurrentHashMap<>();

    /**
     * Filled by updateStreamId; an entry is dropped when its uid is notified STOP, and all entries
     * go in clearPlayStatusMap.
     */
    private Map<Long /*uid*/, Long /*streamId*/> uidStreamIdMap = new HashMap<>();

    /**
     * Runs once, when InstanceHolder is first initialised, so the live-info listener is registered
     * a single time.
     */
    private VideoPlayStatusEventHandler() {

        //监听liveInfo更新通知
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(new SimpleLiveInfoChangeListener() {
            @Override
            public void onUpdateLiveInfos(List<LiveInfo> fromLiveInfos, List<LiveInfo> toLiveInfos, boolean mixLayout) {
                handleMixLayoutLiveInfoUpdate(fromLiveInfos, toLiveInfos);
            }
        });
    }

    /**
     * Holder idiom: JVM class initialisation creates the single instance lazily on first call.
     */
    public static VideoPlayStatusEventHandler getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void addVideoPlayStatusListener(VideoPlayStatusListener listener) {
        MLog.info(TAG, "addVideoPlayStatusListener called with: listener = %s", listener);
        // A negative index means append at the tail.
        innerAddListener(-1, listener);
    }

    @Override
    public void addVideoPlayStatusListenerToHead(VideoPlayStatusListener listener) {
        MLog.info(TAG, "addVideoPlayStatusListenerToHead called with: listener = %s", listener);
        innerAddListener(0, listener);
    }

    /**
     * Null and already-registered listeners are ignored, so a listener is held at most once;
     * re-adding an existing listener to the head does not move it.
     */
    private void innerAddListener(int index, VideoPlayStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            if (index >= 0) {
                listeners.add(index, listener);
            } else {
                listeners.add(listener);
            }
            int size = CollectionUtils.size(listeners);
            MLog.info(TAG, "innerAddListener called with: index = [%d], listener = [%s], listenerSize: %d", index, listener, size);
        }
    }

    @Override
    public void removeVideoPlayStatusListener(VideoPlayStatusListener listener) {
        // Removing a listener that is not registered leaves the list unchanged.
        listeners.remove(listener);
        int size = CollectionUtils.size(listeners);
        MLog.info(TAG, "removeVideoPlayStatusListener called with: listener = [" + listener + "], size: %d", size);
    }

    @Override
    public VideoPlayStatus getVideoPlayStatus(long uid) {
        VideoPlayStatus playStatus = mUidPlayStatusMap.get(uid);
        MLog.info(TAG, "getVideoPlayStatus called with: uid = [" + uid + "], status: %s", playStatus);
        // A uid that has never been notified reports STOP.
        return playStatus == null ? VideoPlayStatus.STOP : playStatus;
    }

    @Override
    public boolean isAllVideoStop() {
        // An empty map counts as all stopped and returns true.
        Set<Map.Entry<Long, VideoPlayStatus>> entries = mUidPlayStatusMap.entrySet();
        for (Map.Entry<Long, VideoPlayStatus> entry : entries) {
            if (entry.getValue() != VideoPlayStatus.STOP) {
                MLog.info(TAG, "isAllVideoStop called, not all video stopped, uid %d is %s", entry.getKey(), entry.getValue());
                return false;
            }
        }
        MLog.info(TAG, "isAllVideoStop called, all video stopped");
        return true;
    }

    public void clearPlayStatusMap() {
        MLog.info(TAG, "clearPlayStatusMap called");
        try {
            mUidPlayStatusMap.clear();
            uidStreamIdMap.clear();
        } catch (Exception e) {
            MLog.error(TAG, "clearPlayStatusMap: ", e);
        }
    }

    /**
     * Order: convert, update the holder and statistics (even for an empty list), then record and
     * notify each play info.
     */
    public void notifyPlayStatusChanged(ILivePlayer livePlayer, LiveInfo liveInfo, StreamInfo streamInfo, VideoPlayStatus playStatus) {
        List<VideoPlayInfo> playInfos = liveInfoToPlayInfos(livePlayer, liveInfo, streamInfo);
        //更新视频信息，并同时将事件加入缓存
        VideoPlayInfoListHolder.getInstance().updatePlayInfo(playStatus, playInfos);
        //添加播放统计的数据更新
        updatePlaySamplingData(playInfos, playStatus);


        // An empty list is only logged; no listener or event is notified.
        if (CollectionUtils.empty(playInfos)) {
            MLog.error(TAG, "[Bug]notifyPlayStatusChanged called with empty playInfos: liveInfo = ["
                    + liveInfo + "], streamInfo = [" + streamInfo + "], playStatus = [" + playStatus + "]");
        }

        for (VideoPlayInfo playInfo : playInfos) {
            notifyPlayStatusChanged(playInfo, playStatus);
            try {
                // STOP drops the remembered stream id, so a later conversion for this uid gets -1
                // unless the player supplies a positive id.
                if (playStatus == VideoPlayStatus.STOP) {
                    uidStreamIdMap.remove(playInfo.uid);
                }
            } catch (Throwable t) {
                MLog.error(TAG, "notifyPlayStatusChanged: ", t);
            }
        }
    }

    /**
     * 更新播放统计数据
     */
    private void updatePlaySamplingData(List<VideoPlayInfo> playInfos, VideoPlayStatus playStatus) {
        AudienceVideoStatisticsManager.getInstance().updatePlayStatistics(playInfos, playStatus);
    }

    private void notifyPlayStatusChanged(VideoPlayInfo playInfo, VideoPlayStatus playStatus) {
        MLog.info(TAG, "notifyPlayStatusChanged called with: playStatus = [" + playStatus + "], playInfo = [" + playInfo + "]");
        // Holds exactly when uid is 0, because uid == 0 already satisfies uid <= 0. Example: uid 0
        // with micPos 3 is rewritten in place to -1 and recorded and delivered as -1.
        if ((playInfo.micPos < 0 || playInfo.uid <= 0) && playInfo.uid == 0) {
            playInfo.uid = -1;
        }
        // The map is updated before listeners run, so a listener calling getVideoPlayStatus sees
        // the new status.
        updatePlayStatusMap(playInfo.uid, playStatus);
        if (!CollectionUtils.empty(listeners)) {
            // Iterates a copy so listeners may add or remove listeners during the callback.
            for (VideoPlayStatusListener listener : new ArrayList<>(listeners)) {
                if (listener == null) {
                    ExceptionUtil.throwOrWriteLog(TAG, "notifyPlayStatusChanged, listener is null, listeners: %s", listeners);
                    continue;
                }
                listener.onPlayStatusChanged(playInfo, playStatus);
            }
        }
        // Posted after all direct listeners have been called.
        EventBus.getDefault().post(new AudienceVideoPlayStatusEvent(playInfo, playStatus));
    }

    private List<VideoPlayInfo> liveInfoToPlayInfos(ILivePlayer livePlayer, LiveInfo liveInfo, StreamInfo streamInfo) {
        List<VideoPlayInfo> videoPlayInfos = new ArrayList<>();
        long streamId = -1;
        // Only a LivePlayer supplies a stream id; any other player leaves -1, and updateStreamId
        // falls back to the remembered id.
        if (livePlayer instanceof LivePlayer) {
            streamId = ((LivePlayer) livePlayer).getStreamId();
        }
        // Mixed stream: one play info per layout param, each taking uid, mic, width and height
        // from the param. All of them share appId, codeRate, fps, seat, extend and client type. A
        // missing or empty layout yields an empty list.
        if (liveInfo.isMix) {
            VideoInfo videoInfo = streamInfo == null ? null : streamInfo.video;
            if (videoInfo != null && videoInfo.mixLayout != null && !CollectionUtils.empty(videoInfo.mixLayout.params)) {
                for (MixVideoLayout.Params params : videoInfo.mixLayout.params) {
                    long uid = params.uid;
                    int seatNo = videoInfo.buzInfo == null ? -1 : videoInfo.buzInfo.seat;
                    // Each play info gets its own copy of the extend map.
                    Map<String, String> extend = videoInfo.buzInfo == null ? new HashMap<>() : new HashMap<>(videoInfo.buzInfo.extend);
                    // streamId is reassigned on each pass, so a recovered id carries over to later
                    // params. Example: the player gives -1, uid A has remembered 5 and uid B has
                    // none. A gets 5, then streamId is 5, so B gets 5 and B→5 is stored.
                    streamId = updateStreamId(uid, streamId);
                    videoPlayInfos.add(new VideoPlayInfo(videoInfo.appId, uid, true, params.mic, seatNo, params.w, params.h, streamId, videoInfo.codeRate, videoInfo.fps, extend, LiveInfoUtils.getClientType(liveInfo)));
                }
            } else {
                MLog.error(TAG, "[Bug]liveInfoToPlayInfos, invalid stream info, liveInfo: %s, streamInfo: %s", liveInfo, streamInfo);
            }
        } else {
            // Plain stream: exactly one play info for liveInfo.uid. Each missing video field
            // becomes -1, and seat stays -1 with an empty extend map when buzInfo is absent.
            VideoInfo videoInfo = streamInfo == null ? null : streamInfo.video;

            int width = videoInfo == null ? -1 : videoInfo.width;
            int height = videoInfo == null ? -1 : videoInfo.height;
            int appId = videoInfo == null ? -1 : videoInfo.appId;
            int code = videoInfo == null ? -1 : videoInfo.codeRate;
            int frame = videoInfo == null ? -1 : videoInfo.fps;
            int seat = -1;
            Map<String, String> extend = new HashMap<>();
            if (videoInfo != null && videoInfo.buzInfo != null) {
                seat = streamInfo.video.buzInfo.seat;
                extend.putAll(videoInfo.buzInfo.extend);
            }
            long uid = liveInfo.uid;
            streamId = updateStreamId(uid, streamId);
            videoPlayInfos.add(new VideoPlayInfo(appId, uid, false, liveInfo.micNo, seat, width, height, streamId, code, frame, extend, LiveInfoUtils.getClientType(liveInfo)));
        }
        return videoPlayInfos;
    }

    /**
     * A positive streamId is stored for the uid and returned; otherwise the remembered id is
     * looked up, with -1 as the fallback. Example: id 9 for uid 10 stores 10→9 and returns 9, and
     * a later id 0 for uid 10 returns 9.
     */
    private long updateStreamId(long uid, long streamId) {
        long finalStreamId;
        if (streamId <= 0) {
            finalStreamId = Optional.of(uidStreamIdMap.get(uid)).orElse(-1L);
        } else {
            finalStreamId = streamId;
            uidStreamIdMap.put(uid, streamId);
        }
        return finalStreamId;
    }

    private void handleMixLayoutLiveInfoUpdate(List<LiveInfo> fromLiveInfos, List<LiveInfo> toLiveInfos) {
        MLog.info(TAG, "handleMixLayoutLiveInfoUpdate called with: mUidPlayStatusMap: %s, fromLiveInfos = ["
                + fromLiveInfos + "], toLiveInfos = [" + toLiveInfos + "]", mUidPlayStatusMap);
        // Only mixed layouts are handled: an empty target list, or one whose first entry is not
        // mixed, is ignored.
        if (CollectionUtils.empty(toLiveInfos)) {
            return;
        }
        if (!toLiveInfos.get(0).isMix) {
            return;
        }

        List<VideoPlayInfo> curToPlayInfos = LiveInfoUtils.getVideoPlayInfos(toLiveInfos); //最新的
        List<VideoPlayInfo> curFromPlayInfos = LiveInfoUtils.getVideoPlayInfos(fromLiveInfos);//source liveinfo data(可能就此时不存在在列表中)

        //上一个loop过程中，也就是刚释放的流上一个状态是否是正在播放的，
        boolean isPreStreamExsitsPLAYING = false;
        // notifyPlayStatusChanged writes into this map during the loop, which the
        // ConcurrentHashMap iterator tolerates.
        for (Map.Entry<Long, VideoPlayStatus> playStatusEntry : mUidPlayStatusMap.entrySet()) {
            Long uid = playStatusEntry.getKey();
            VideoPlayStatus prePlayStatus = playStatusEntry.getValue();

            VideoPlayInfo sourcePlayInfo;
            // Looks the uid up in the old layout by VideoPlayInfo equality against a probe built
            // from the uid alone.
            int index = curFromPlayInfos.indexOf(new VideoPlayInfo(uid));
            if (index != -1) {
                sourcePlayInfo = curFromPlayInfos.get(index);
            } else {
                sourcePlayInfo = null;
            }

            // A uid that was in the old layout, is absent from the new one and was not already
            // STOP gets a STOP notification.
            if (sourcePlayInfo != null && !curToPlayInfos.contains(sourcePlayInfo) && prePlayStatus != VideoPlayStatus.STOP) {
                //原流消失不见于列表了，则上一次状态为播放的话，就抛出停止事件给外部列表
                MLog.info(TAG, "handleMixLayoutLiveInfoUpdate, ====notify play stop, playInfo: %s, prePlayStatus: %s", sourcePlayInfo, prePlayStatus);
                notifyPlayStatusChanged(sourcePlayInfo, VideoPlayStatus.STOP);
            } else {
                // Any remaining PLAYING entry enables the second pass below.
                if (prePlayStatus == VideoPlayStatus.PLAYING) {
                    isPreStreamExsitsPLAYING = true;
                }
            }
        }
        //拼接溢出的流且正在播放
        if (isPreStreamExsitsPLAYING)
            for (VideoPlayInfo playInfo : curToPlayInfos) {
                long uid = playInfo.uid;
                VideoPlayStatus prePlayStatus = mUidPlayStatusMap.get(uid);
                // A uid with no entry (null) counts as not playing. Example: old [A,B], new [A,C],
                // with A and B PLAYING. B gets STOP, A sets the flag, A is skipped here, and C
                // (null) gets PLAYING.
                if (prePlayStatus != VideoPlayStatus.PLAYING) {
                    //1.新产生出来的播放信息，可能结果为播放或停止状态
                    //2.之前产生的播放信息还存在与列表中且之前状态可能播放，则抛出现在状态给外部列表
                    MLog.info(TAG, "handleMixLayoutLiveInfoUpdate, ====notify playing, playInfo: %s, prePlayStatus: %s:", playInfo, prePlayStatus);
                    notifyPlayStatusChanged(playInfo, VideoPlayStatus.PLAYING);
                }
            }
    }

    private void updatePlayStatusMap(long uid, VideoPlayStatus playStatus) {
        MLog.info(TAG, "updatePlayStatusMap called with: uids = [" + uid + "], status = [" + playStatus + "]");
        // put overwrites any earlier status for the same uid.
        mUidPlayStatusMap.put(uid, playStatus);
    }

    private static class InstanceHolder {
        private static final VideoPlayStatusEventHandler instance = new VideoPlayStatusEventHandler();
    }
}
