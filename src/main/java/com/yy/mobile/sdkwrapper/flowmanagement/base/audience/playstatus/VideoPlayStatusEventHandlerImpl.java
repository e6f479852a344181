/*
 * Turns player play-status changes into per-uid media entities and passes each one to registered
 * listeners and to an EventBus event. notifyPlayStatusChanged builds the entities (one per
 * mix-layout slot for a mixed stream, otherwise one for the live info's uid). It then updates the
 * shared play-info holder and sampling, and notifies each entity. notifyListeners records the
 * latest status per uid, which getVideoPlayStatus and isAllVideoStopped read. Stream ids are
 * remembered per uid, so a notification without a positive id reuses the last one; STOP drops it.
 * When a mixed layout is updated, handleMixLayoutUpdate builds STOP and PLAYING notifications from
 * the recorded statuses.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

import com.duowan.mobile.utils.CollectionUtils;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.audience.AudienceVideoPlayStatusEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.SimpleLiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.MediaEntity;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.playinfo.VideoPlayInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group.LiveInfoUtils;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.sampling.SamplingManager;
import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.optional.OptionalHelper;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.BuzInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.MixVideoLayout;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton that keeps the last play status and last positive stream id per uid, and sends each
 * change to listeners and the EventBus bus.
 */
public class VideoPlayStatusEventHandlerImpl implements VideoPlayStatusEventHandler {

    private static final String TAG = "VideoPlayStatusEventHandlerImpl";

    /**
     * Ordered, duplicate-free and null-free; listeners added to the head are notified first, and
     * notifyListeners walks a copy of this list.
     */
    private List<VideoPlayStatusListener> listeners = new ArrayList<>();

    /**
     * Entries are overwritten, never removed, except by clearPlayStatusMap, so a stopped uid stays
     * in the map with STOP; uid 0 is stored as -1.
     */
    private Map<Long, VideoPlayStatus> mUidPlayStatusMap = new ConcurrentHashMap<>();
    // uid -> streamId
    private Map<Long, Long> uidStreamIdMap = new HashMap<>();

    /**
     * Runs once, because the instance is a singleton, so this handler subscribes to live-info
     * changes once and reacts only to updates.
     */
    private VideoPlayStatusEventHandlerImpl() {
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(new SimpleLiveInfoChangeListener() {
            @Override
            public void onUpdateLiveInfos(List<LiveInfo> fromLiveInfos, List<LiveInfo> toLiveInfos, boolean haveMixLayoutChanged) {
                handleMixLayoutUpdate(fromLiveInfos, toLiveInfos);
            }
        });
    }

    public static VideoPlayStatusEventHandlerImpl getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, which creates exactly
     * one instance lazily.
     */
    private static class SingletonHolder {
        private static final VideoPlayStatusEventHandlerImpl instance = new VideoPlayStatusEventHandlerImpl();
    }

    @Override
    public void addListener(VideoPlayStatusListener listener) {
        MLog.info(TAG, "addVideoPlayStatusListener called with: listener = %s", listener);
        addListenerAt(-1, listener);
    }

    @Override
    public void addListenerToHead(VideoPlayStatusListener listener) {
        MLog.info(TAG, "addVideoPlayStatusListenerToHead called with: listener = %s", listener);
        addListenerAt(0, listener);
    }

    /**
     * An index of -1 appends and 0 inserts at the head; a null or already registered listener is
     * ignored, so a duplicate never moves to the head.
     */
    private void addListenerAt(int index, VideoPlayStatusListener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            if (index >= 0) {
                listeners.add(index, listener);
            } else {
                listeners.add(listener);
            }
            int listenerSize = CollectionUtils.size(listeners);
            MLog.info(TAG, "innerAddListener called with: index = [%d], listener = [%s], listenerSize: %d", index, listener, listenerSize);
        }
    }

    /**
     * Removing a listener that was never added changes nothing and only logs the unchanged size.
     */
    @Override
    public void removeListener(VideoPlayStatusListener listener) {
        listeners.remove(listener);
        int size = CollectionUtils.size(listeners);
        MLog.info(TAG, "removeVideoPlayStatusListener called with: listener = [" + listener + "], size: %d", size);
    }

    /**
     * A uid with no recorded status reads as STOP, so unknown and stopped uids look the same to
     * callers.
     */
    @Override
    public VideoPlayStatus getVideoPlayStatus(long uid) {
        VideoPlayStatus status = mUidPlayStatusMap.get(uid);
        MLog.info(TAG, "getVideoPlayStatus called with: uid = [" + uid + "], status: %s", status);
        return status == null ? VideoPlayStatus.STOP : status;
    }

    /**
     * Returns true for an empty map and false at the first entry that is not STOP, such as
     * PLAYING.
     */
    @Override
    public boolean isAllVideoStopped() {
        for (Map.Entry<Long, VideoPlayStatus> entry : mUidPlayStatusMap.entrySet()) {
            if (entry.getValue() != VideoPlayStatus.STOP) {
                MLog.info(TAG, "isAllVideoStop called, not all video stopped, uid %d is %s", entry.getKey(), entry.getValue());
                return false;
            }
        }

        MLog.info(TAG, "isAllVideoStop called, all video stopped");
        return true;
    }

    /**
     * Clears statuses and remembered stream ids but keeps the registered listeners.
     */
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
     * Order per call: build the entities, update the holder, sample, then notify each entity; for
     * STOP, the entity's remembered stream id is removed after its listeners run.
     */
    public void notifyPlayStatusChanged(ILivePlayer livePlayer, LiveInfo liveInfo,
                                        StreamInfo streamInfo,
                                        VideoPlayStatus playStatus) {
        List<MediaEntity> playInfos = buildPlayInfos(livePlayer, liveInfo, streamInfo);
        VideoPlayInfoListHolder.getInstance().updatePlayInfo(playStatus, playInfos);
        reportPlayInfos(playInfos, playStatus);
        // An empty list is only logged; the loop below then does nothing, so no listener or event
        // fires.
        if (CollectionUtils.empty(playInfos)) {
            MLog.error(TAG, "[Bug]notifyPlayStatusChanged called with empty playInfos: liveInfo = [" + liveInfo + "], streamInfo = [" + streamInfo + "], playStatus = [" + playStatus + "]");
        }
        for (MediaEntity videoInfo : playInfos) {
            notifyListeners(videoInfo, playStatus);
            try {
                if (playStatus == VideoPlayStatus.STOP) {
                    uidStreamIdMap.remove(videoInfo.uid);
                }
            } catch (Throwable e) {
                MLog.error(TAG, "notifyPlayStatusChanged: ", e);
            }
        }
    }

    private void reportPlayInfos(List<MediaEntity> playInfos, VideoPlayStatus playStatus) {
        SamplingManager.getInstance().samplePlayStatus(playInfos, playStatus);
    }

    private void notifyListeners(MediaEntity playInfo, VideoPlayStatus playStatus) {
        MLog.info(TAG, "notifyPlayStatusChanged called with: playStatus = [" + playStatus + "], playInfo = [" + playInfo + "]");

        // uid 为 0 时记为 -1
        if ((playInfo.micPos < 0 || playInfo.uid <= 0) && (playInfo.uid == 0)) {
            playInfo.uid = -1;
        }
        // record the play status for uid
        updatePlayStatusMap(playInfo.uid, playStatus);

        if (!CollectionUtils.empty(listeners)) {
            // Iterating a copy keeps a listener that adds or removes listeners during its callback
            // from breaking this loop.
            List<VideoPlayStatusListener> listeners2 = new ArrayList<>(listeners);
            for (VideoPlayStatusListener listener : listeners2) {
                if (listener == null) {
                    ExceptionUtil.throwOrWriteLog(TAG, "notifyPlayStatusChanged, listener is null, listeners: %s", listeners);
                    continue;
                }
                listener.onPlayStatusChanged(playInfo, playStatus);
            }
        }
        // The event is posted even when no listener is registered.
        EventBus.getDefault().post(new AudienceVideoPlayStatusEvent(playInfo, playStatus));
    }


    /**
     * Only a LivePlayer supplies a stream id; any other player starts at -1 and relies on the id
     * remembered for the uid.
     */
    private List<MediaEntity> buildPlayInfos(ILivePlayer livePlayer, LiveInfo liveInfo, StreamInfo
            streamInfo) {
        List<MediaEntity> playInfos = new ArrayList<>();
        long streamId = -1L;
        if (livePlayer instanceof LivePlayer) {
            streamId = ((LivePlayer) livePlayer).getStreamId();
        }


        // Mixed stream: one entity per layout slot. Each gets the slot's uid, mic, width and
        // height, and shares appId, codeRate, fps and seat from the stream's video; a missing
        // layout yields an empty list.
        if (liveInfo.isMix) {
            VideoInfo videoInfo = streamInfo == null ? null : streamInfo.video;
            if (videoInfo == null || videoInfo.mixLayout == null || CollectionUtils.empty(videoInfo.mixLayout.params)) {
                MLog.error(TAG, "[Bug]liveInfoToPlayInfos, invalid stream info, liveInfo: %s, streamInfo: %s", liveInfo, streamInfo);
            } else {
                for (MixVideoLayout.Params p : videoInfo.mixLayout.params) {
                    long uid = p.uid;
                    BuzInfo buzInfo = videoInfo.buzInfo;
                    String clientType = LiveInfoUtils.getClientType(liveInfo);
                    int seatIndex = (buzInfo == null ? -1 : buzInfo.seat);
                    // A fresh map per slot keeps one entity's extras from being shared with
                    // another's.
                    Map<String, String> buzInfoExtend = buzInfo == null ? new HashMap<String, String>() : new HashMap<>(buzInfo.extend);
                    // Each uid resolves from the player's stream id, not from an earlier uid's.
                    long uidStreamId = resolveStreamId(uid, streamId);
                    MediaEntity videoInfo1 = new MediaEntity(videoInfo.appId, uid, true, p.mic, seatIndex, p.w, p.h, uidStreamId, videoInfo.codeRate, videoInfo.fps, buzInfoExtend, clientType);
                    playInfos.add(videoInfo1);
                }
            }
        } else {
            // Plain stream: without video info, size, appId, codeRate and fps are all -1, and
            // without business info the seat stays -1.
            Map<String, String> buzInfoExtend = new HashMap<>();
            VideoInfo videoInfo = streamInfo == null ? null : streamInfo.video;
            int videoWidth = videoInfo == null ? -1 : videoInfo.width;
            int videoHeight = videoInfo == null ? -1 : videoInfo.height;
            int appId = videoInfo == null ? -1 : videoInfo.appId;
            int codeRate = videoInfo == null ? -1 : videoInfo.codeRate;
            int fps = videoInfo == null ? -1 : videoInfo.fps;
            int seatIndex = -1;
            if (videoInfo != null && videoInfo.buzInfo != null) {
                seatIndex = streamInfo.video.buzInfo.seat;
                buzInfoExtend.putAll(videoInfo.buzInfo.extend);
            }
            long uid = liveInfo.uid;
            String clientType = LiveInfoUtils.getClientType(liveInfo);
            streamId = resolveStreamId(uid, streamId);
            MediaEntity playInfo = new MediaEntity(appId, uid, false, liveInfo.micNo, seatIndex, videoWidth, videoHeight, streamId, codeRate, fps, buzInfoExtend, clientType);
            playInfos.add(playInfo);
        }
        return playInfos;
    }

    /**
     * Example: uid 7 with id 42 stores 7→42 and returns 42; a later call for uid 7 with -1 returns
     * 42; uid 8 with 0 and no entry returns -1.
     */
    private long resolveStreamId(long uid, long streamId) {
        if (streamId <= 0) {
            return OptionalHelper.ofNullable(uidStreamIdMap.get(uid)).orElse(-1L);
        } else {
            uidStreamIdMap.put(uid, streamId);
            return streamId;
        }
    }

    /**
     * Only the first target live info's isMix flag decides whether anything is done.
     */
    private void handleMixLayoutUpdate(List<LiveInfo> fromLiveInfos, List<LiveInfo> toLiveInfos) {
        MLog.info(TAG, "handleMixLayoutLiveInfoUpdate called with: mUidPlayStatusMap: %s, fromLiveInfos = [" + fromLiveInfos + "], toLiveInfos = [" + toLiveInfos + "]", mUidPlayStatusMap);
        // 目标为空不处理
        if (CollectionUtils.empty(toLiveInfos)) {
            return;
        }
        // 不考虑非混流的情况
        LiveInfo toLiveInfo = toLiveInfos.get(0);
        if (!toLiveInfo.isMix) {
            return;
        }

        List<MediaEntity> toPlayInfos = LiveInfoUtils.getVideoPlayInfos(toLiveInfos);
        List<MediaEntity> fromPlayInfos = LiveInfoUtils.getVideoPlayInfos(fromLiveInfos);
        boolean newVideoPlay = false;
        // 已经在播放，但是mix中的流信息被更新了
        for (Map.Entry<Long, VideoPlayStatus> playStatusEntry : mUidPlayStatusMap.entrySet()) {
            Long uid = playStatusEntry.getKey();
            VideoPlayStatus prePlayStatus = playStatusEntry.getValue();
            // Looks up the uid's old-layout entity by equality with an entity built from the uid
            // alone.
            int pos = fromPlayInfos.indexOf(new MediaEntity(uid));
            MediaEntity fromPlayInfo = pos == -1 ? null : fromPlayInfos.get(pos);
            // mix中之前播放的流不存在notify player change了或者position改了都是需要停止
            if (fromPlayInfo == null || toPlayInfos.contains(fromPlayInfo) || prePlayStatus == VideoPlayStatus.STOP) {
                if (prePlayStatus == VideoPlayStatus.PLAYING) {
                    newVideoPlay = true;
                }
                continue;
            }
            MLog.info(TAG, "handleMixLayoutLiveInfoUpdate, ====notify play stop, playInfo: %s, prePlayStatus: %s", fromPlayInfo, prePlayStatus);
            notifyListeners(fromPlayInfo, VideoPlayStatus.STOP);
        }

        // The PLAYING pass runs only when at least one skipped uid was playing.
        if (!newVideoPlay) {
            return;
        }
        // 有原先已经播放的视频时，通知新的视频开始播放
        for (MediaEntity toPlayInfo : toPlayInfos) {
            long uid = toPlayInfo.uid;
            VideoPlayStatus prePlayStatus = mUidPlayStatusMap.get(uid);
            if (prePlayStatus == VideoPlayStatus.PLAYING) {
                continue;
            }
            MLog.info(TAG, "handleMixLayoutLiveInfoUpdate, ====notify playing, playInfo: %s, prePlayStatus: %s:", toPlayInfo, prePlayStatus);
            notifyListeners(toPlayInfo, VideoPlayStatus.PLAYING);
        }
    }


    /**
     * Records one uid's status, overwriting any earlier value.
     */
    private void updatePlayStatusMap(long uids, VideoPlayStatus playStatus) {
        MLog.info(TAG, "updatePlayStatusMap called with: uids = [" + uids + "], status = [" + playStatus + "]");
        mUidPlayStatusMap.put(uids, playStatus);
    }

}
