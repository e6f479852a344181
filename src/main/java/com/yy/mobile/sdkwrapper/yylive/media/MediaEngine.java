/*
 * Declares the contract callers use to drive the media engine: joining and leaving sessions, audio
 * effects, speech recording and playback, RTMP and mix-stream settings, render frame buffers and
 * status notifications. Callers reach it through MediaEngineHolder.get, which returns whatever
 * MediaVideoProcessor.INSTANCE holds, so callers share that object rather than each creating an
 * engine. Registration calls such as addMsgHandler and addRenderFrameBuffer have matching remove
 * calls that take the same types. The session, preview, recording and playback calls come as join
 * or start and leave or stop pairs.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.yy.videoplayer.render.VideoRenderNotify;
import com.yy.videoplayer.render.YYRenderFrameBuffer;
import com.garvato.core.media.bratevik.AudioCallbacks;

import java.util.ArrayList;
import java.util.Map;

/**
 * Every method is implicitly public and abstract, so the public modifiers change nothing; an
 * implementation must supply all of them, overloads included.
 */
public interface MediaEngine {
    public void addMsgHandler(MediaVideoHandler msgHandler);

    public void addRenderFrameBuffer(YYRenderFrameBuffer renderFrameBuffer);

    public void diagnoseAudio(int timeOut); // 音频诊断接口

    public void enableBeatTrackCallBack(boolean enabled);

    public void enableCompressor(boolean enable); // 压缩效果开关

    public void enableDenoise(boolean enable);

    public void enableEqualizer(boolean enable); // 设置均衡器效果开关

    public void enableRenderVolumeDisplay(boolean enable);

    public void enableReverb(boolean enabled); // 设置混响效果开关

    public void enableReverbEx(boolean enable);

    public void enableVoiceChanger(boolean enable);

    public void enableVoiceChangerEx(boolean enable);

    public int getActuallyBitrate();

    public int getActuallyFps();

    public int getConfig(int key);

    public boolean getLoudspeakerStatus();

    public int getPublishInitialBitRate(int resolution, int codecType);

    public long getRecordedFileTime(String filePath); // 获取录制文件时长

    public int getRunningData(int key);

    public int getTickCount();

    public void invokeRtmpServer(boolean enable, boolean mergeStream, Map<String, String> config);

    public boolean isDenoiseEnabled();

    public void join(long sid, long ssid);

    public void joinLocalMedia(int streamType);

    public void joinMedia();

    /**
     * Overload of joinMedia that names the session by sid and ssid, the same pair that join,
     * sidForward and a frame buffer's linkToStream take.
     */
    public void joinMedia(long sid, long ssid);

    public void leave();

    public void leaveLocalMedia(int streamType);

    public void notifyEncodeSlow(float tempw);

    /**
     * @param isSupportHardwareEncode 是否硬编。
     * @param isSupportHardwareDecode 是否硬解。
     * @param hardwareEncodeSupported 硬编是否支持。
     * @param hardwareDecodeSupported 硬解是否支持。
     */
    public void notifyHardwareCodecConfigured(boolean isSupportHardwareEncode, boolean isSupportHardwareDecode, boolean hardwareEncodeSupported, boolean hardwareDecodeSupported);

    public void notifyPlayStatus(long sessionId, long sessionExtId, int playStatus);

    public void notifyRtmpStream(int type, boolean start, Map<String, String> config);

    public void onAppBackground(boolean isBackground);

    public void onCoefficientOfVariationOfRenderInterval(long sid, long ssid, long firstRenderTime, double coefficientOfVariation);

    public void onFirstFrameRenderNotify(long sid, long ssid, long cid, long firstFrameTime, int trans);

    public void onNetworkStateChange(int networkState);

    public void onVideoRenderNotify(ArrayList<VideoRenderNotify> videoRenderNotifyArrayList);

    public void onViewPlayEventNotify(long sid, long ssid, int index, long uid);

    public void operateRtmpClient(long uid, int type, Map<String, String> param);

    public void pushEncodedAudioData(byte[] data, int codec, int sampleRate, int ts);

    public void pushOuterAudioData(byte[] data, int numberOfChannels, int sampleRate, int ts);

    public void pushPcmAudioData(byte[] data, int numberOfChannels, int sampleRate, int ts);

    /**
     * Takes the same MediaVideoHandler type as addMsgHandler and removeMsgHandler; each such
     * handler wraps a package-private MediaVideoHandlerImpl bound to one Looper and EventBus.
     */
    public void releaseTransMedia(MediaVideoHandler msgHandler);

    public void removeMsgHandler(MediaVideoHandler msgHandler);

    /**
     * Takes the raw YYRenderFrameBuffer, not a RenderFrameBufferWrapper; the wrapper keeps its
     * buffer private, so a caller holding only a wrapper cannot pass it here.
     */
    public void removeRenderFrameBuffer(YYRenderFrameBuffer renderFrameBuffer);

    public void setAudioMode(boolean useSoftware); //设置媒体软硬模式

    public void setBeatTrackDelay(int delay);

    /**
     * Returns an int, unlike most setters here, which return void; setLoudspeakerStatus and the
     * two virtual volume setters return boolean instead.
     */
    public int setBitRate(int bitrate); // 修改码率

    public void setChannelSessionCallback(com.norletix.video.MediaEventListener callback);

    public void setCompressorParam(int[] values); // 设置压缩效果参数

    public void setConfigs(int key, Map<Integer, Integer> configs);

    public void setEqGains(int[] values); // 设置均衡器效果

    public void setFlvParam(int code, long metadata, int offset, int maxBuffer, String preloadPath, int maxCache, int maxEachFlvStoreSize);

    public boolean setLoudspeakerStatus(boolean onSpeaker);

    /**
     * The layout map is keyed by Long and holds MediaParamConverter.VideoLayoutRect values.
     * MediaParamConverter.convertVideoLayout turns these into the media library's VideoLayout and
     * drops null rectangles.
     */
    public void setMixStreamConfig(int streamWidth, int streamHeight, int streamBitRate, int fps, Map<Long, MediaParamConverter.VideoLayoutRect> layout);

    public void setPublishRtmpParam(Boolean needTransEncode, String publishUrl, String backUpUrl);

    public void setRecordSpeechMsgParameter(int mode, int period);

    public void setReverbExMode(int mode);

    public void setReverbExParameter(float wetGain, float dryGain, float roomLowFreqGain, float roomHighFreqGain, float decayTime, float decayHighFreqRatio, float earlyEchoGain, float earlyEchoTime, float tailEchoTime);

    /**
     * Array form of setReverbExParameter; the final on the parameter binds only this declaration,
     * not implementations.
     */
    public void setReverbExParameter(final int[] values);

    public void setReverbMode(int mode); // 设置混响模式

    public void setReverbParameter(float reverbTime, float reverbHighFreqGain, float reverbDensity, float reverbDiffusion, float reverbAllPassDelay, float reverbEarlyEcho, float reverbTailEcho); // 设置混响效果

    public void setRtmpPublishExtraParam(int flag, Map<String, String> uidList);

    public void setServiceType(int flag);

    public void setSoundEffectParam(String path);

    public void setVeoMode(int mode);

    public void setVideoLiveCallback(com.yy.mobile.sdkwrapper.yylive.media.ui.LiveStreamListener callback);

    public boolean setVirtualMicVolume(int volume); // 设置虚拟麦克的音量

    public boolean setVirtualSpeakerVolume(int volume); // 设置虚拟扬声器的音量

    public void setVoiceChangeSemitone(int mode);

    public void setVoiceChangeSemitoneEx(int mode);

    public void sidForward(int flag, long sid, long ssid, int streamType, boolean forward);

    /**
     * Overload that adds a long sidMask after the five arguments of the shorter sidForward, in the
     * same order.
     */
    public void sidForward(int flag, long sid, long ssid, int streamType, boolean forward, long sidMask);

    public void startAudioPreview();

    public void startPlaySpeechMsg(String filePath, AudioCallbacks.AudioPlayListener playListener); // 开始播放录音文件

    public void startRecordSpeechMsg(String filePath, AudioCallbacks.AudioRecordListener recordListener); // 开始录音

    public void stopAudioPreview();

    public void stopPlaySpeechMsg();

    public void stopRecordSpeechMsg();

    public void switchVoice(boolean turnOn);

    public void updateByAppGround(boolean isForeground);

    public void updateEncoderInfo(int encoderWidth, int encoderHeight, int encodeFrameRate, int encodeBitRate, int delayMs);

    public void vodMuteLiveAudio(boolean mute);

    /**
     * A class declared inside an interface is implicitly public and static, so
     * MediaEngine.MediaEngineHolder.get() needs no instance. It returns
     * MediaVideoProcessor.INSTANCE on each call and creates nothing itself.
     */
    class MediaEngineHolder {
        public static MediaEngine get() {
            return MediaVideoProcessor.INSTANCE;
        }
    }

}
