/*
 * Receives quality-of-service and media callbacks from the live player and routes each to its
 * consumer. First-frame arrivals become an AudienceEvent on the flow Rx bus. Decoder, code rate,
 * size and encode changes go to VideoDebugInfoManagerImpl; size changes also reach the audience
 * video size handler, and code rate changes may update the audience video quality. The has-video
 * flag goes to the video status handler, and play delay becomes a LiveDelayEvent on EventBus. The
 * fps, render and video lost callbacks only log, and the only state is the static seq counter that
 * thins out delay logging.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.handler;

import com.norletix.video.MediaEvents;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videostatus.VideoStatusEventHandlerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoQuality2;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality.AudienceVideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videosize.AudienceVideoSizeHandlerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo.VideoDebugInfoManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.holder.FlowRxBusHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.AudienceEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.LiveDelayEvent;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.VideoEvents;

/**
 * 处理QOS事件
 * QOS event handler
 */
public class QosEventHandler implements ILivePlayer.PlayerListener {

    private static final String TAG = "QosEventHandler";

    /**
     * Counts onTimeUpdate calls for the whole process, since it is static rather than per
     * instance; it is read only to decide which calls get logged.
     */
    private static int seq;

    /**
     * JVM class initialization of this holder creates the single instance on the first getInstance
     * call.
     */
    private static class QosEventHandlerHolder {
        private static final QosEventHandler instance = new QosEventHandler();
    }

    public static ILivePlayer.PlayerListener getInstance() {
        return QosEventHandlerHolder.instance;
    }

    private QosEventHandler() {}

    @Override
    public void onEvent(ILivePlayer player, LiveInfo liveInfo, MediaEvents.VideoFpsInfo fps) {
        MLog.info(TAG, "onUpdateVideoFps called with: liveInfo = [" + liveInfo + "], fps = [" + fps + "]");
    }

    @Override
    public void onEvent(ILivePlayer player, LiveInfo liveInfo, MediaEvents.FirstFrameRenderInfo firstFrame) {
        MLog.info(TAG, "onFirstFrameRenderNotify() called with: player = [" + player + "], " +
                "liveInfo = [" + liveInfo + "], firstFrame = [" + firstFrame + "]");
    }

    /**
     * Only this first-frame variant posts an event; the render variant above only logs. The
     * AudienceEvent carries nothing from player, liveInfo or firstFrame, so subscribers learn only
     * that a first frame arrived.
     */
    @Override
    public void onEvent(ILivePlayer player, LiveInfo liveInfo, MediaEvents.FirstFrameInfo firstFrame) {
        MLog.info(TAG, "onFirstFrameNotify called with: liveInfo = [" + liveInfo + "], firstFrame = [" +
                firstFrame + "]");
        // 发布事件，收到观众收到的第一帧
        // Post the event, the first frame received by the audience

        FlowRxBusHolder.getBus().post(new AudienceEvent());
    }

    @Override
    public void onEvent(ILivePlayer player, LiveInfo liveInfo, MediaEvents.VideoLostInfo info) {
        MLog.info(TAG, "onVideoLostNotify called with: liveInfo = [" + liveInfo + "], info = [" + info + "]");
    }

    /**
     * 解码器通知
     * @param livePlayer 直播播放器
     * @param liveInfo 直播信息
     * @param videoDecoderNotify 视频解码器通知
     */
    @Override
    public void onVideoDecoderNotify(ILivePlayer livePlayer, LiveInfo liveInfo,
                                     MediaEvents.VideoDecoderInfo videoDecoderNotify) {
        // videoDecoderNotify is read directly for the log, so it must be non-null before it
        // reaches the debug manager.
        MLog.info(TAG, "onVideoDecoderNotify, type: %d, codecId: %d",
                videoDecoderNotify.type, videoDecoderNotify.codecId);
        VideoDebugInfoManagerImpl.getInstance().onVideoDecoderNotify(livePlayer, liveInfo, videoDecoderNotify);
    }

    @Override
    public void onEvent(ILivePlayer player, LiveInfo liveInfo, VideoEvents.CodeRateChangeInfo codeRateInfo) {
        MLog.info(TAG, "onVideoCodeRateChangeNotify called with: " +
                "codeRateInfo = [" + codeRateInfo + "], liveInfo = [" + liveInfo + "]");
        // The debug manager receives every code rate change, including a null codeRateInfo; the
        // quality manager is reached only past the checks below.
        VideoDebugInfoManagerImpl.getInstance().onVideoSelectedCodeRateChange(player, liveInfo, codeRateInfo);
        if (codeRateInfo != null) {
            // Quality is set only for the main mic (micNo 0) or a mixed stream. Example: micNo 2
            // with isMix false skips the update, and micNo 2 with isMix true performs it. liveInfo
            // must be non-null here whenever codeRateInfo is.
            if (liveInfo.micNo == 0 || liveInfo.isMix) { // 混音或主麦观众才设置视频清晰度
                // The raw videoQuality value is converted with VideoQuality2.of before it is
                // passed along with uid and codeRate.
                AudienceVideoQualityManager.getInstance().onVideoCodeRateChangeNotify(codeRateInfo.uid,
                        codeRateInfo.codeRate, VideoQuality2.of(codeRateInfo.videoQuality));
            }
        }
    }

    @Override
    public void onEvent(ILivePlayer player, LiveInfo liveInfo, VideoEvents.CodeRateListInfo codeRateInfo) {
        MLog.info(TAG, "onVideoCodeRateNotify called with: " +
                ", codeRateInfo = [" + codeRateInfo + "], player = [" + player + "], " +
                "liveInfo = [" + liveInfo + "]");
        // Only the debug manager sees the code rate list; the quality manager is driven by change
        // events alone.
        VideoDebugInfoManagerImpl.getInstance().onVideoCodeRateListChange(player, liveInfo, codeRateInfo);
    }

    @Override
    public void onVideoSizeChanged(ILivePlayer player, LiveInfo liveInfo, MediaEvents.VideoSizeInfo sizeInfo) {
        MLog.info(TAG, "onVideoSizeChanged called with: " +
                ", sizeInfo = [" + sizeInfo + "], player = [" + player + "], " +
                "liveInfo = [" + liveInfo + "]");
        // Size changes fan out to two consumers, debug info first, then the audience video size
        // handler as a decode size change.
        VideoDebugInfoManagerImpl.getInstance().onVideoSizeChanged(player, liveInfo, sizeInfo);
        AudienceVideoSizeHandlerImpl.getInstance().onVideoDecodeSizeChanged(player, liveInfo, sizeInfo);
    }

    @Override
    public void onVideoEncodeInfoChange(ILivePlayer player, LiveInfo liveInfo,
                                        VideoEvents.VideoEncodeInfo videoEncodeInfoChange) {
        MLog.info(TAG, "onVideoEncodeInfoChange called with: player = [" + player + "], " +
                        "liveInfo = [" + liveInfo + "], videoEncodeInfoChange = [" + videoEncodeInfoChange + "]");
        VideoDebugInfoManagerImpl.getInstance().onVideoEncodeInfoChange(player, liveInfo, videoEncodeInfoChange);
    }

    @Override
    public void onFlagChanged(ILivePlayer player, LiveInfo liveInfo, boolean hasVideo) {
        MLog.info(TAG, "onVideoStatusChange called with: player = [" + player + "], " +
                "liveInfo = [" + liveInfo + "], hasVideo = [" + hasVideo + "]");
        // Only hasVideo is forwarded; player and liveInfo appear only in the log, so the status
        // handler cannot tell which stream changed.
        VideoStatusEventHandlerImpl.getInstance().notifyVideoStatus(hasVideo);
    }

    /**
     * MediaQosInfo events are accepted and dropped.
     */
    @Override
    public void onEvent(ILivePlayer player, LiveInfo liveInfo, MediaEvents.MediaQosInfo info) { }

    /**
     * 播放延时
     */
    @Override
    public void onTimeUpdate(long channelId, int videoClipSecond) {
        // The post-increment tests the old value, so calls 1, 21, 41 and so on are logged, and the
        // seq printed with them is 1, 21, 41.
        if (seq++ % 20 == 0) {
            MLog.info(TAG, "onVideoPlayDelayInfoEvent() called with: " +
                "uid = [" + channelId + "], playDelay = [" + videoClipSecond + "], seq:" + seq);
        }
        // Posting is unconditional: every delay update produces a LiveDelayEvent with channelId
        // and videoClipSecond, whether or not it was logged.
        EventBus.getDefault().post(new LiveDelayEvent(channelId, videoClipSecond));
    }
}
