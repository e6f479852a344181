/*
 * Declares the media engine contract that MediaVideoSdkManager hands out through getMedia, backed
 * there by a MediaVideoImp. It covers audio effect switches and their parameters, session setup
 * and teardown, live publishing and subscription, raw and encoded audio and video push, render and
 * decode notifications, on-demand playback, callback and view registration, and speech message
 * recording and playback. The interface itself sets no call order or shared state; callers get
 * whatever implementation the manager built.
 */
package com.yy;

import android.content.Context;
import android.os.Handler;

import com.duowan.mobile.Constant;
import com.duowan.mobile.media.SpeechMsgPlayer;
import com.duowan.mobile.media.SpeechMsgRecorder;
import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.EncodedFrame;
import com.norletix.video.LiveLinkListener;
import com.norletix.video.MediaEventListener;
import com.yy.mobile.UIThreadDispatcher;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.render.VideoRenderNotify;
import com.yy.videoplayer.render.YYSoftDecRender;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.videoplayer.videoview.YVideoViewExt;
import com.bratevik.message.ProtoConstants;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * MediaVideoImp is constructed with new and assigned to this type, so it is concrete and must
 * provide every method declared here, directly or by inheritance; any method added here has to be
 * added there too.
 */
public interface MediaVideoApi {

	/** 获取系统tick计数 */
	int getTickCount();
	/** 启用节拍追踪回调 */
    void	EnableBeatTrackCallBack(boolean is_enable);
    /** 启动音频采集音量回调接口 */
    void	EnableCaptureVolumeDisplay(boolean is_enable);
    /** 启动音频合成后数据音量回调接口 */
    void	EnableRenderVolumeDisplay(boolean is_enable);
    /** 启用Reverb */
    void	EnableReverb(boolean is_enable);
    /** 启用音效扩展效果 */
    void	EnableReverbEx(boolean is_enable);
    /** 启用变声 */
    void	EnableVoiceChanger(boolean is_enable);
    /** 启用变声扩展效果 */
    void	EnableVoiceChangerEx(boolean is_enable);
    /** 设置VAD Enable开关 */
    void	SetVADEnable(boolean is_Enable);
    /** 启用音效压缩 */
    void	EnableCompressor(boolean is_enable);
    /** 设置音效压缩参数 */
    void	SetCompressorParam(int compressor_threshold, int compressor_ratio, int compressor_attacktime, int compressor_releasetime, int compressor_makeupgain, int compressor_kneewidth);
    /** 设置变声模式 */
    void	SetVeoMode(int voice_change_mode);
    /** 启用均衡器 */
    void	EnableEqualizer(boolean is_enable);
    /** 设置均衡器增益参数 */
    void	SetEqGains(int[] equaliazer_gains);
    /** 设置延迟输出时间 */
    void	SetBeatTrackDelay(int delay);
    /** 设置变声音调基音 */
    void	SetVoiceChangeSemitoneEx(int semitone);
    /** 设置变声音调基音 */
    void	SetVoiceChangeSemitone(int semitone);
    /** 设置混响模式 */
    void	SetReverbMode(int mode);
    /** 设置音效扩展模式 */
    void	SetReverbExMode(int mode);
    /** 启用NS */
    void	EnableDenoise(boolean is_enable);
    /** 关闭麦克风时释放资源 */
    void	EnableReleaseWhenCloseMic(boolean is_enable);
    /** 是否启用音频数据dump功能 */
    void	EnableDumpAudioEngineFile(boolean is_enable);
    /** 插入耳机时启用立体声播放 */
    void	EnableStereoPlayWhenHeadsetIn(boolean is_enable);
    
    /** 返回NS Enable的状态 */
    boolean	IsDenoiseEnabled();
    /** 设置是否启用新版本噪声抑制算法 */
    void	SetNewNsEnable(boolean is_enable);
    
    //-----------Reverb----------------//
    /** Input parameters */
    void	setReverbParameter(float roomSize, float damping, float wetGain, float dryGain, float width, float mode, float delayTime);
    //-----------ReverbEx---------------//
    /** Input parameters */
    void	setReverbExParameter(float dry, float wet, float delay, float wet0, float wet1, float wet2, float wet3, float fbk, float msMax);
    
    /**
     * 初始化
     */
    void    init(final Context context,final ProtoConstants.ProtoBuffer callback);
    
    /**
     * 释放资源
     */
    void	deInit();

    /**
     * 加入频道
     */
    void    join(long uid, long Spareuid);

    /**
     * 离开频道
     */
    void    leave();

    /**
     * Takes an on/off flag, an online flag and a string map of extra options, and returns nothing,
     * so the caller gets no result from the call itself.
     */
    void    invokeRtmpServer(boolean enable, boolean online, Map<String, String> extra);

    void    joinMedia();

    /**
     * Paired with leaveLocalMedia, which takes the same sampleRate argument.
     */
    void    joinLocalMedia(int sampleRate);

    void    leaveLocalMedia(int sampleRate);

    /** 设置码率 **/
    int     setBitRate(int mode);
    /** 设置服务类型 **/
    void    setServiceType(int servicetype);

    /** 设置频道元数据 **/
    void    setChannelMetaData(int type,Map<Long, MediaInvoke.ChannelMetaData> data);
    /**
     * Same map shape as setChannelMetaData, with an explicit sid and subSid added.
     */
    void    setForwardChannelMetaData(int type, long sid, long subSid, Map<Long, MediaInvoke.ChannelMetaData> data);
    /**
     * Keyed by Byte, unlike the Long-keyed metadata maps above.
     */
    void    setExtraMetaData(Map<Byte, Integer> data);
    /**
     * The positional ints differ between the two setMixStreamConfig overloads: here fps is third
     * and bitrate fourth, while the overload that also takes a streamId puts videorate third and
     * fps fourth.
     */
    void    setMixStreamConfig(int width, int height, int fps, int bitrate, Map<Long, MediaInvoke.VideoLayout> metaData);
    /** 获取传输层与SDK版本号 */
    long    liveGetTransVersion();
    /**
     * Both version getters return long.
     */
    long    liveGetSdkVersion();
    /**
     * 直播推流配置
     */
    void    liveSetPublishConfig(int type, String uid, Map<Integer, Integer> mapString)  ;
    void    liveSwitchAnchorSys(boolean useNewAnchorSys);

    void    liveSetAppInfo(int btLZ,int bnLZ);

    /** 更新编码器参数 */
    void    updateEncoderInfo(int minbps,int maxbps,int gop,int fps,int encoderType);

    /**包装直播推流音频数据接口**/
    void    pushEncodedAudioData(byte[] data, int i, int i1, int timeusFromEpoch);
    /**
     * Same signature as pushEncodedAudioData, so only the method name tells encoded bytes from PCM
     * and the two calls are easy to swap.
     */
    void    pushPcmAudioData(byte[] data, int i, int i1, int timeusFromEpoch);

    /**
     * Takes a target bitrate with the channel id, while the matching stopEncodedAudioLive takes no
     * arguments.
     */
    void    startEncodedAudioLive(int currentChannelId, int dst_bitrate);
    /**
     * Takes geometry, fps, maxBps, channel id and gop, but stopEncodedVideoLive takes only a
     * subSid.
     */
    void    startEncodedVideoLive(int width, int height, int fps, int maxBps, int channelId,int gop);
    /**包装直播推流视频数据接口**/
    void    pushEncodedVideoData(EncodedFrame frame);

    void    stopEncodedAudioLive();
    void    stopEncodedVideoLive(int subSid);
    /**
     * 视频直播相关接口
     */
    void    videoLivePrepare(int channelId);
    /**
     * The custom variant takes encode size, rate, encoder type, camera type and rotation, with the
     * channel id last; plain videoLivePrepare takes only the channel id.
     */
    void    videoLivePrepareCustom(int width, int height, int fps, int bitrate, int encodeType, VideoConstant.CameraType cameraType,
            VideoConstant.RotationAngle rotationAngle, int channelId);
    /**
     * Start and stop take a channel id, while videoLiveClose takes none.
     */
    void    videoLiveStart(int channelId);
    void    videoLiveStop(int channelId);
    void    videoLiveClose();
    /**
     * Returns an int computed from width and height only.
     */
    int     getPublishInitialBitRate(int width, int height);

    /** 根据前后台状态更新 **/
    void    updateByAppGround(boolean fromBack);
    /** 应用前后台切换通知 **/
    void    onAppBackground(boolean fromBack);

    /**
     * Int-to-int map under a type key; compare getConfig, which reads back a single int by pType.
     */
    void    setConfigs(int type, Map<Integer, Integer> data);

    /**
     * Declared void, so this call returns nothing to the caller; its only input is the stream map.
     */
    void    liveGetStreamLineInfo(final Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> streams);

    /**
     * 设置订阅的流与组信息
     */
    void    liveSetSubscribeInfo(Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> streams, Map<Integer,
            ArrayList<MediaInvoke.LiveGroupInfo>> groups, Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> extraStreams, Map<Integer,
                ArrayList<MediaInvoke.LiveGroupInfo>> extraGroups);

    /**
     * The four publish starters share the trailing pubType flag, the triUrl string list and an
     * int-to-int extraInfo map; the video one names its string uid, the others call it a URL.
     */
    void    liveStartVideoPublish(int type, String uid, boolean pubType, ArrayList<String> triUrl, Map<Integer,
            Integer> extraInfo);
    void    liveStartAudioPublish(int type, String  audioUrl, boolean pubType , ArrayList<String> triUrl, Map<Integer,
            Integer> extraInfo);
    void    liveStartEncodedVideoPublish(int type, String videoUrl, boolean pubType, ArrayList<String> triUrl, Map<Integer,
            Integer> extraInfo);
    void    liveStartEncodedAudioPublish(int type,String audioUrl, boolean pubType, ArrayList<String> triUrl , Map<Integer,
            Integer> extraInfo);
    /**
     * The stop calls take only type and uid, none of the flags, URL lists or maps given at start.
     */
    void    liveStopVideoPublish(int type, String uid);
    void    liveStopAudioPublish(int type,String uid);

    /**
     * An explicit length is passed beside the array, so it may cover only a prefix of avpInfo.
     */
    void    liveSetAvpInfo(byte[] avpInfo, int avpInfoLen);

    void	onNetworkStateChange(int netType);
    /**
     * 转发视频流
     */
    void    sidForward(int type, long sid, long slice_id, int bitrate, boolean forward);
    /**
     * Overload of sidForward with one extra trailing long, smallSize.
     */
    void    sidForward(int type, long sid, long slice_id, int bitrate, boolean forward, long smallSize);
    void    closeMic();
    void    openMic();
    /**
     * Returns void, so the mic state cannot come back from this call itself.
     */
    void    queryMicState();

    /**
     * Renders report in here as a list of VideoRenderNotify entries.
     */
    void    onVideoRenderNotify(ArrayList<VideoRenderNotify> notifyInfo);

    /**
     * These first-frame and interval notifications share the sid, preSliceId, curSliceId triple.
     */
    void    onFirstFrameSeeNotify(long sid, long preSliceId, long curSliceId);
    void    onCoefficientOfVariationOfRenderInterval(long sid, long preSliceId, long curSliceId, double vari);
    void    onFirstFrameRenderNotify(long sid, long preSliceId, long curSliceId, long vformat, int isHttpFlv);
    void    notifyPlayStatus(long sid, long sliceId, int isPlayMobileVideos);
    void    onViewPlayEventNotify(long precid, long subcid, int eventType, long lastSliceId);

    /**
     * Errors carry a mediaLinkId and an int code; the wrong-frame variant below carries the sid, a
     * string format and two raw byte buffers.
     */
    void    onHardwareDecodeErrorNotify(long reserved, long mediaLinkId, int errorCode);
    void    onHardwareDecodeWrongFrameNotify(long sid, String vformat, byte[] esbuf, byte[] fosbuf);
    /**
     * Takes four separate booleans rather than one combined state.
     */
    void	notifyHardwareCodecConfigured(boolean isSupportSrc, boolean isSupport, boolean isBlackListEvalution, boolean isWhiteListEvalution);
    
    void	notifyEncodeSlow(float status);
    /**
     * Reports a reason code, a boolean status and a string map of details.
     */
    void	notifyRtmpStream(final int reason, final boolean status, final Map<String,String> info);
    
    /**
     * 设置主播额外广播数据
     */
    void	setExtraAnchorBroadcastData(final Map<Integer,Integer> intMap, final Map<Integer,String> stringMap);
    /**
     * 开始/停止视频
     */
    void 	startVideo(long sid, long ssid);
    /**
     * Takes the same sid and ssid pair as startVideo.
     */
    void 	stopVideo(long sid, long ssid);
    /**
     * 切换视频广播组
     *  */
    void 	changeVideoBroadCastGroup(int index, long duration);
    
    /**
     * Int code in, int value out.
     */
    int		getRunningData(int code);
    /**
     * 音频预览与录制
     */
    void 	StartAudioPreview(); // 启动Audio preview
    void	StopAudioPreview();
    /**
     * max_time bounds the saved audio; StopAudioSaver takes no file name, so it applies to
     * whichever saver is running.
     */
    void 	StartAudioSaver(String fileName, final int max_time);
    void 	StopAudioSaver();
    
    /**
     * Returns nothing, whereas PushFrames returns a boolean and also takes a pts array alongside
     * frameCount.
     */
    void	PushOuterAudioData(byte[] data, int len, int sampleRate, int channels);
    boolean PushFrames(byte[] pcmData, int pcmDatalen, int sampleRate, int channels, int[] pts, int frameCount);
    /**
     * Also returns a boolean, like PushFrames.
     */
    boolean EnablePushFrames(boolean is_enable);

    /**
     * 视频点播
     */
    void	vodPlay(String url);
    /**
     * The vod calls are keyed by url, except vodMuteLiveAudio, which takes only a flag.
     */
    void	vodStop(String url);
    void	vodSeek(String url, long seekMs);
    void	vodPause(String url, boolean pause);
    void	vodMuteLiveAudio(boolean mute);
    /**
     * offset and cachedByte are both longs, so they are not limited to int range.
     */
    void	vodCache(String url, long offset, long cachedByte);
    /**
     * 设置回调
     */
    void	setChannelSessionCallback(final MediaEventListener callback);
    /**
     * Separate listener from setChannelSessionCallback; the two take different listener types.
     */
    void	setVideoLiveCallback(final LiveLinkListener callback);

    /**
     *	消息处理器与视频视图管理
     */
    void 	addYYHandlerMgr(UIThreadDispatcher dispatcher);
    /**
     * Handlers, views, sp views and render buffers each have an add and remove pair taking the
     * same object.
     */
    void 	addMsgHandler(Handler handler);
    void 	removeMsgHandler(Handler handler);
    void 	addVideoView(YVideoViewExt videoView);
    void 	removeVideoView(YVideoViewExt videoView);
    void 	addSpVideoView(YSpVideoView spVideoView);
    void 	removeSpVideoView(YSpVideoView spVideoView);
    void 	addRenderFrameBuffer(YYSoftDecRender renderFrameBuffer);
    void 	removeRenderFrameBuffer(YYSoftDecRender renderFrameBuffer);

    /**
     * 推流与服务端录制
     */
    void setFlvParam(int formate, long lMobileServer, int nBgColor, int nGroup, String strTitle, int nVideoIndex, int nFlag);
    /**
     * The flag is a boxed Boolean, so null can be passed here, unlike the primitive flags
     * elsewhere.
     */
    void setPublishRtmpParam(Boolean enable, String url, String streamId);
    /**
     * Stopping takes only mediaLinkId, so that id is the only value the stop call shares with this
     * start.
     */
    void startVideoServerRecord(int sid, int mediaLinkId, String url, Set<Long> set);
    void stopVideoServerRecord(int mediaLinkId);

    void	setAudioMode(boolean mode);
    /**
     * Returns a boolean, unlike the void setters around it; getLoudspeakerStatus reads the state
     * back.
     */
    boolean setLoudspeakerStatus(boolean on);
    boolean	getLoudspeakerStatus();
    void	switchVoice(boolean switchVoice);
    void	enableAudioFocus(boolean enable);

    /**
     * Returns a long for a path, with no callback.
     */
    long 	getRecordedFileTime(String filePath);
    /**
     * Playback and recording of speech messages each report through their own notify type, and
     * both stop calls take no arguments.
     */
    void	startPlaySpeechMsg(final String filePath, final SpeechMsgPlayer.SpeechMsgPlayerNotify notify);
    void	stopPlaySpeechMsg();
    void	setAudioSceneMode(final Constant.AudioSceneMode mode);
    /**
     * Sample rate and encode type go in as separate ints before startRecordSpeechMsg.
     */
    void	setRecordSpeechMsgParameter(int samplerate, int encode_type);
    void	startRecordSpeechMsg(String path, SpeechMsgRecorder.SpeechMsgRecorderNotify notify);
    void	stopRecordSpeechMsg();

    /**
     * 动态码率平滑调整
     * @param bitBps  单位bps
     */
    void	changeCodeRate(int bitBps, int smoothTime);

    /**
     * 设置RTMP推流额外参数
     */
    void	setRtmpPublishExtraParam(int type, Map<String, String> opt);

    /**
     * Enable flag for the effect that SetVoiceBeauify configures with a changer int and two
     * floats.
     */
    void SetVoiceBeauifyEnable(boolean isEnable);
    void SetVoiceBeauify(int nChanger, float fChangePercent, float nChangeTone);

    /**
     *  设置混屏信息，带流名
     */
    void	setMixStreamConfig(int width, int heigth, int videorate, int fps, Map<Long, MediaInvoke.VideoLayout> metaData, String streamId);

    /**
     * rtmp client control 2 rtmp server
     */
    void	operateRtmpClient(long appid, int mCmd, Map<String, String> param);

    /**
     * 切换直播系统
     */
    void switchToLiveSystem(boolean isUseHostProto);
    /**
     * Read counterpart of switchToLiveSystem.
     */
    boolean isNewLiveSystem();

    /**
     * 获取配置
     */
    int getConfig(int pType);

    /**
     * 恢复编码
     */
    public boolean resumeEncode();

    /**
     * 暂停编码
     */
    public boolean pauseEncode();

    /**
     * Takes a single int, returns nothing.
     */
    public void diagnoseAudio(int i);

    /**
     * Takes a long and an int, returns nothing.
     */
    void muteAudioByUid(long j , int i);

    /**
     * Both actual-value getters return plain ints.
     */
    int getActuallyBitrate();

    int getActuallyFps();

    /**
     * Both virtual volume setters take an int and return a boolean.
     */
    boolean SetVirtualMicVolume(final int volume);

    boolean SetVirtualSpeakerVolume(final int volume);
}
