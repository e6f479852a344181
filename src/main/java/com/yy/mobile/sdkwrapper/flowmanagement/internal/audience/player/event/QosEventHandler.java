/*
 * Receives video quality and decoding callbacks from the live player SDK and fans them out. Most
 * are logged and copied to the video debug info manager. Selected ones also feed the audience
 * quality manager, the video size handler, the video status handler, the flow RxBus and the
 * EventBus. Some are only logged and one does nothing. One lazily built instance is shared through
 * getInstance, and the static seq counter is its only state.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.event;

import com.norletix.video.VideoSdkInfos;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.FirstFrameEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.FlowRxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videostatus.VideoStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality.AudienceVideoQualityManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videosize.AudienceVideoSizeHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo.VideoDebugInfoManagerImpl;
import com.yy.mobile.sdkwrapper.yylive.media.events.PlayDelayEvent;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.VideoChangeEvents;

public class QosEventHandler implements ILivePlayer.VideoEventListener{

    private static final String TAG = "QosEventHandler";
    /**
     * Counts play-delay events across all calls and is used only to thin the log in
     * onVideoPlayDelayInfoEvent.
     */
    private static int seq;

    @Override
    public void onUpdateVideoFps(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.FpsInfo fpsInfo) {
        MLog.info(TAG, "onUpdateVideoFps called with: liveInfo = [" + liveInfo + "], fps = [" + fpsInfo + "]");
    }

    @Override
    public void onFirstFrameNotify(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.FirstFrameRenderNotify firstFrame) {
        MLog.info(TAG, "onFirstFrameNotify called with: liveInfo = [" + liveInfo + "], firstFrame = [" + firstFrame + "]");
        // Posts an empty FirstFrameEvent, so subscribers learn that a first frame arrived but not
        // for which player or live info.
        FlowRxBus.getInstance().post(new FirstFrameEvent());
    }

    @Override
    public void onVideoLostNotify(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.NoVideoInfo info) {
        MLog.info(TAG, "onVideoLostNotify called with: liveInfo = [" + liveInfo + "], info = [" + info + "]");
    }

    /**
     * Frame loss reports are ignored entirely, not even logged.
     */
    @Override
    public void onLossVideoFrame(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.VideoFrameLossInfo info) {

    }

    @Override
    public void onVideoDecoderNotify(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.VideoDecoderInfo info) {
        MLog.info(TAG, "onVideoDecoderNotify, type: %d, codecId: %d", info.type, info.codecId);
        VideoDebugInfoManagerImpl.getInstance().onVideoDecoderNotify(player, liveInfo, info);
    }

    @Override
    public void onVideoCodeRateChange(ILivePlayer player, LiveInfo liveInfo, VideoChangeEvents.VideoCodeRateChange info) {
        MLog.info(TAG, "onVideoCodeRateChangeNotify called with: codeRateInfo = [" + info + "], liveInfo = [" + liveInfo + "]");
        VideoDebugInfoManagerImpl.getInstance().onVideoSelectedCodeRateChange(player, liveInfo, info);
        // The debug info manager gets every rate change. The quality manager hears it only when
        // info is present and the stream is mic 0 or a mixed stream, with the SDK quality mapped
        // through AudienceVideoQuality.from. Example: a change on micNo 2 without isMix reaches
        // only the debug info manager.
        if(info != null && (liveInfo.micNo == 0 || liveInfo.isMix)){
            AudienceVideoQualityManagerImpl.getInstance().onVideoCodeRateChangeNotify(info.uid, info.codeRate, AudienceVideoQuality.from(info.quality));
        }
    }

    @Override
    public void onVideoCodeRateList(ILivePlayer player, LiveInfo liveInfo, VideoChangeEvents.VideoCodeRateInfo info) {
        MLog.info(TAG, "onVideoCodeRateNotify called with: " +
                ", codeRateInfo = [" + info + "], player = [" + player + "], liveInfo = [" + liveInfo + "]");
        VideoDebugInfoManagerImpl.getInstance().onVideoCodeRateListChange(player, liveInfo, info);
    }

    @Override
    public void onVideoSizeChanged(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.VideoSizeInfo2 videoSizeInfo) {
        MLog.info(TAG, "onVideoSizeChanged called with: " +
                ", sizeInfo = [" + videoSizeInfo + "], player = [" + player + "], liveInfo = [" + liveInfo + "]");
        VideoDebugInfoManagerImpl.getInstance().onVideoSizeChanged(player, liveInfo, videoSizeInfo);
        // Size changes go to the debug info manager first and then to the audience size handler.
        AudienceVideoSizeHandler.getInstance().onVideoDecodeSizeChanged(player, liveInfo, videoSizeInfo);
    }

    @Override
    public void onVideoEncodeInfoChange(ILivePlayer player, LiveInfo liveInfo, VideoChangeEvents.VideoEncodeInfoChange videoEncodeInfoChange) {
        MLog.info(TAG, "onVideoEncodeInfoChange called with: player = [" + player + "], liveInfo = [" + liveInfo + "], videoEncodeInfoChange = [" + videoEncodeInfoChange + "]");
        VideoDebugInfoManagerImpl.getInstance().onVideoEncodeInfoChange(player, liveInfo, videoEncodeInfoChange);
    }

    @Override
    public void onVideoStatusChange(ILivePlayer player, LiveInfo liveInfo, boolean hasVideo) {
        MLog.info(TAG, "onVideoStatusChange called with: player = [" + player + "], liveInfo = [" + liveInfo + "], hasVideo = [" + hasVideo + "]");
        // Only hasVideo is passed on, so status listeners cannot tell which player or live info
        // changed.
        VideoStatusEventHandler.getInstance().notifyVideoStatusChange(hasVideo);
    }

    /**
     * Unlike onFirstFrameNotify, this render notice is only logged and posts no event.
     */
    @Override
    public void onFirstFrameRenderNotify(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.FirstFrameSeeInfo firstFrameSeeInfo) {
        MLog.info(TAG, "onFirstFrameRenderNotify() called with: player = [" + player + "], liveInfo = [" + liveInfo + "], firstFrame = [" + firstFrameSeeInfo + "]");
    }

    @Override
    public void onVideoPlayDelayInfoEvent(long uid, int playDelay) {
        // only every 20th event is logged
        if(seq++%20 == 0){
            // seq++ tests the old value and logs the new one, so the 1st, 21st and 41st calls log
            // seq:1, seq:21 and seq:41. If seq wraps past Integer.MAX_VALUE it turns negative, but
            // the signed remainder is still 0 on multiples of 20.
            MLog.info(TAG, "onVideoPlayDelayInfoEvent() called with: uid = [" + uid + "], playDelay = [" + playDelay + "], seq:"+ seq);
        }
        // Posted on every call, whether or not the call was logged.
        EventBus.getDefault().post(new PlayDelayEvent(uid, playDelay));
    }

    public static ILivePlayer.VideoEventListener getInstance() {
        return QosEventHandlerHolder.INSTANCE;
    }

    private QosEventHandler(){
    }


    /**
     * Loaded on the first getInstance call, which builds the single instance; the private
     * constructor prevents others.
     */
    private static class QosEventHandlerHolder {
        private static final QosEventHandler INSTANCE = new QosEventHandler();
    }


}
