/*
 * Collects video size reports from three sources (decoder size changes, stream arrival and stream
 * updates) and turns each into a VideoSizeInfo. Each report is posted to the FlowRxBus as a
 * VideoDecodeSizeChangeEvent and passed to every registered VideoSizeListener. After notifying,
 * the report is stored in the shared VideoSizeDataHolder keyed by uid, so a listener registered
 * later is replayed the stored entries. Stream stop drops a uid's entry without notifying anyone,
 * and init empties the store while keeping the listeners.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videosize;

import com.norletix.video.VideoSdkInfos;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.e.a.VideoSizeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.e.a.VideoSizeRegistry;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.decode.VideoDecodeSizeChangeEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamStopEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoUtils;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.FlowRxBus;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.LiveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AudienceVideoSizeHandler implements VideoSizeRegistry {

    private static final String TAG = "AudienceVideoSizeChangeEventHandlerImpl";

    /**
     * Listeners are kept in registration order. A listener added twice sits in the list twice and
     * is called twice per change.
     */
    private List<VideoSizeListener> mListeners = new ArrayList<>();

    /**
     * This is the same instance every other caller of VideoSizeDataHolder.getInstance() gets, so
     * entries stored here are visible to them too.
     */
    private VideoSizeDataHolder dataHolder = VideoSizeDataHolder.getInstance();

    private AudienceVideoSizeHandler() {
    }

    @Override
    public void addListener(VideoSizeListener videoSizeListener) {
        MLog.info(TAG, "addListener called with: listener = [" + videoSizeListener + "]");
        // The listener is added before the replay, and the replay reads the holder's live map. The
        // new listener therefore gets one callback per uid currently stored, in the map's
        // insertion order.
        mListeners.add(videoSizeListener);
        Map<Long, VideoSizeInfo> map = dataHolder.getUidSizeInfoMap();
        for (VideoSizeInfo info : map.values()) {
            MLog.info(TAG, "notify video size change on addListener, listener: %s, sizeInfo：%s", videoSizeListener, info);
            videoSizeListener.onVideoSizeChanged(info);
        }
    }

    @Override
    public void removeListener(VideoSizeListener videoSizeListener) {
        // Only the first occurrence is removed, so a listener added twice stays registered once.
        mListeners.remove(videoSizeListener);
    }

    /**
     * Only the cached sizes are cleared and listeners stay registered. A listener added after init
     * gets no replay until fresh reports arrive.
     */
    public void init() {
        MLog.info(TAG, "init called");
        dataHolder.clear();
    }

    public void onVideoDecodeSizeChanged(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.VideoSizeInfo2 info2) {
        // The uid here is the live info's own uid even for mixed pictures. The holder stores mixed
        // decode sizes under the first video stream's uid, so the notified uid and the stored key
        // can differ.
        VideoSizeInfo videoSizeInfo = new VideoSizeInfo(liveInfo.uid, info2.width, info2.height, liveInfo.isMix,
                VideoSizeInfo.ChangeFrom.VIDEO_DECODE, LiveInfoUtils.getClientType(liveInfo));
        // 给视频大小变化通知添加上当前的视频路数
        videoSizeInfo.videoCount = StreamCompatManager.getInstance().getVideoStreamListSize();
        // Mixed pictures are marked with micNo -1 instead of a mic position. Otherwise the live
        // info's mic position is passed through.
        videoSizeInfo.micNo = liveInfo.isMix ? -1 : liveInfo.micNo;
        MLog.info(TAG, "onVideoDecodeSizeChanged: %s", videoSizeInfo);
        // Listeners and the bus are notified before the holder is updated. Code that reads the
        // holder from inside a callback therefore still sees the previous entry for this uid.
        notifyVideoSizeChange(videoSizeInfo);
        dataHolder.onDecodeSizeChange(liveInfo, videoSizeInfo);
    }

    private void notifyVideoSizeChange(VideoSizeInfo videoSizeInfo) {
        MLog.info(TAG, "notifyVideoSizeChange called with: videoSizeInfo = [" + videoSizeInfo + "]");
        // The same VideoSizeInfo object is posted, handed to each listener and then stored in the
        // holder, so a change any receiver makes to it is seen by all the others.
        FlowRxBus.getInstance().post(new VideoDecodeSizeChangeEvent(videoSizeInfo));
        for (VideoSizeListener l : mListeners) {
            l.onVideoSizeChanged(videoSizeInfo);
        }
    }

    /**
     * Unlike the decode path, micNo comes straight from the event even for mixed streams, and the
     * entry is stored under the event's uid.
     */
    public void onVideoStreamArrive(VideoStreamArriveCompatEvent event) {
        MLog.info(TAG, "onVideoStreamArrive called with: event = [" + event + "]");
        VideoSizeInfo videoSizeInfo = new VideoSizeInfo(event.getUid(), event.getVideoWidth(), event.getVideoHeight(),
                event.isMixture(), VideoSizeInfo.ChangeFrom.VIDEO_STREAM, event.getClientType());
        videoSizeInfo.micNo = event.getMicNo();
        // 给视频大小变化通知添加上当前的视频路数
        videoSizeInfo.videoCount = StreamCompatManager.getInstance().getVideoStreamListSize();
        notifyVideoSizeChange(videoSizeInfo);
        dataHolder.onStreamArrive(event.getUid(), videoSizeInfo);
    }

    public void onVideoStreamUpdate(VideoPlayInfo info, boolean shouldUpdateUI) {
        MLog.info(TAG, "onVideoStreamUpdate called with: shouldUpdateUI: " + shouldUpdateUI + ", info = [" + info + "]");
        VideoSizeInfo videoSizeInfo = new VideoSizeInfo(info.uid, info.width, info.height,
                info.mixLayout, VideoSizeInfo.ChangeFrom.VIDEO_STREAM, info.clientType);
        videoSizeInfo.micNo = info.micPos;
        // shouldUpdateUI travels on the info for receivers to read. The entry is then stored under
        // info.uid, the same way as an arrival.
        videoSizeInfo.shouldUpdateUI = shouldUpdateUI;
        // 给视频大小变化通知添加上当前的视频路数
        videoSizeInfo.videoCount = StreamCompatManager.getInstance().getVideoStreamListSize();
        notifyVideoSizeChange(videoSizeInfo);
        dataHolder.onStreamUpdate(videoSizeInfo.uid, videoSizeInfo);
    }

    public void onVideoStreamStop(VideoStreamStopEvent event) {
        MLog.info(TAG, "onVideoStreamStop called with: event = [" + event + "]");
        // Only the cached entry is dropped; no listener or bus event is told about the stop.
        dataHolder.remove(event.getUid());
    }

    /**
     * The instance is created lazily on first call, through the Holder class's static initializer,
     * which the JVM runs once.
     */
    public static AudienceVideoSizeHandler getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final AudienceVideoSizeHandler instance = new AudienceVideoSizeHandler();
    }
}
