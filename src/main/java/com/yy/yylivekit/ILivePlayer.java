/*
 * Declares the contract for a live-stream player that callers drive by registering listeners and
 * then starting, stopping or reconfiguring playback. Five nested listener interfaces carry the
 * callbacks, and most of them receive the player and its LiveInfo so one handler can serve several
 * players or sources. Add/remove pairs manage those listeners, startPlay and stopPlay control the
 * stream, and getters expose the current state, LiveInfo, StreamInfo, quality and line. Quality
 * changes use the VideoGearInfo values that getQualities lists and that line-info callbacks
 * report.
 */
package com.yy.yylivekit;

import android.graphics.Bitmap;

import com.norletix.video.VideoSdkInfos;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoChangeEvents;
import com.yy.yylivekit.model.VideoGearInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ILivePlayer {

    /**
     * Value returned by getCurState.
     */
    enum PlayState {
        Stopped,
        Connecting,
        Playing
    }

    /**
     * Chooses what startPlay requests: ALL, or only the audio or only the video part of the
     * stream.
     */
    enum PlayOption {
        ALL,
        Audio,
        Video
    }

    interface StreamStateListener {
        /**
         * 开始拉流触发
         */
        void onStart(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo);

        /**
         * 开始拉流成功后，连续得到 流信息通知后 onPlaying
         */
        void onPlaying(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo);

        /**
         * 停止拉流触发
         */
        void onStop(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo);

    }

    interface StreamInfoListener {
        /**
         * 拉流过程中的流信息播
         */
        void onStreamInfoNotify(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo);
    }


    /**
     * onVideoPlayDelayInfoEvent is the only callback here without a player or LiveInfo argument,
     * so a handler shared by several players cannot tell which one reported the delay.
     */
    interface VideoEventListener {

        void onUpdateVideoFps(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.FpsInfo fpsInfo);

        void onVideoCodeRateChange(ILivePlayer player, LiveInfo liveInfo, VideoChangeEvents.VideoCodeRateChange codeRateInfo);

        void onVideoCodeRateList(ILivePlayer player, LiveInfo liveInfo, VideoChangeEvents.VideoCodeRateInfo codeRateInfo);

        void onVideoEncodeInfoChange(ILivePlayer player, LiveInfo liveInfo, VideoChangeEvents.VideoEncodeInfoChange videoEncodeInfoChange);

        void onFirstFrameRenderNotify(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.FirstFrameSeeInfo seeInfo);

        void onFirstFrameNotify(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.FirstFrameRenderNotify firstFrameInfo);

        void onLossVideoFrame(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.VideoFrameLossInfo frameLossInfo);

        void onVideoDecoderNotify(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.VideoDecoderInfo videoDecoderInfo);

        void onVideoSizeChanged(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.VideoSizeInfo2 videoSizeInfo);

        void onVideoLostNotify(ILivePlayer player, LiveInfo liveInfo, VideoSdkInfos.NoVideoInfo noVideoInfo);

        void onVideoStatusChange(ILivePlayer player, LiveInfo liveInfo, boolean hasVideo);

        /**
         * 视频播放延时的回调
         */
        void onVideoPlayDelayInfoEvent(long timestamp, int delay);
    }


    interface LineInfoListener {
        /**
         * Reports the current line index, CDN index and gear together with a two-level map from
         * integer keys to lists of VideoGearInfo, so a handler can show every available gear
         * beside the one in use.
         */
        void onLiveStreamLineInfo(ILivePlayer player, LiveInfo liveInfo, int currentIndex, int curCdnIndex
                , VideoGearInfo curGearInfo, Map<Integer, Map<Integer, List<VideoGearInfo>>> vidSdkInfosMap);
    }

    interface ViewerStatListener {
        void onVideoViewerStatNotify(ILivePlayer player, VideoSdkInfos.VideoViewerStatInfo stateInfo);
    }

    /**
     * The viewer and stream-state registrations return an int status code, while the QoS,
     * stream-info and line registrations return void and report nothing.
     */
    int addViewerEventHandler(ViewerStatListener viewerEventHandler);

    int removeViewerEventHandler(ViewerStatListener viewerEventHandler);

    int addPlayerEventHandler(StreamStateListener playerEventHandler);

    int removePlayerEventHandler(StreamStateListener playerEventHandler);

    void addQosEventHandler(VideoEventListener qosEventHandler);

    void removeQosEventHandler(VideoEventListener qosEventHandler);

    void addStreamEventHandler(StreamInfoListener streamEventHandler);

    void removeStreamEventHandler(StreamInfoListener streamEventHandler);

    void addStreamLineEventHandler(LineInfoListener handler);

    void removeStreamLineEvnetHandler(LineInfoListener handler);

    /**
     * This overload takes no callback flag; the two-argument form lets the caller pass
     * needCallback explicitly.
     */
    int startPlay(PlayOption playOption);

    int startPlay(PlayOption playOption, boolean needCallback);

    int stopPlay();

    void release();

    PlayState getCurState();

    LiveInfo getCurLiveInfo();

    /**
     * A player can hold several LiveInfo objects here, while getCurLiveInfo returns a single one;
     * isMultiSourcePlayer tells the caller which case applies.
     */
    Set<LiveInfo> getAllLiveInfo();

    StreamInfo getCurStreamInfo();

    boolean isMultiSourcePlayer();

    boolean hasVideo();

    int setAudioEnable(boolean enabled);

    boolean isAudioEnable();

    int setVideoEnabled(boolean enabled);

    boolean isVideoEnable();

    Bitmap getVideoScreenShot();

    /**
     * Returns nothing. switchQuality instead returns an int status and can change the line and the
     * video source in the same call.
     */
    void setVideoQuality(VideoGearInfo quality);

    VideoGearInfo getCurVideoQuality();

    List<VideoGearInfo> getQualities();

    /**
     * lineNo and videoSource are boxed Integer values, so callers may pass null here, unlike the
     * int parameter of setVideoLine.
     */
    int switchQuality(VideoGearInfo quality, Integer lineNo, Integer videoSource);

    /**
     * Returns the source ids that can be passed as videoSource to switchQuality.
     */
    Set<Integer> getVideoSources();

    void setVideoLine(int lineNum);

    int getCurLineNum();
}
