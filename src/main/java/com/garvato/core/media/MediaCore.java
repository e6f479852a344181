package com.garvato.core.media;

import android.graphics.Bitmap;

import com.garvato.core.media.bratevik.AudioCallbacks;

import java.util.Map;

/**
 * Media and video info core interface<br/>
 * Provide the app  media function, such as subscribing one video , get the video info etc.
 */
public interface MediaCore {
    /***
     * @return Video appId
     */
    int getVideoAppId();

    /**
     * Get the audience streamId
     *
     * @return StreamId
     */
    long getVideoStreamId();

    /**
     * Companion to getVideoStreamId for the same audience stream.
     */
    long getVideoStreamUid();

    long getVideoStreamSecUid();

    /**
     * The current stream list
     *
     * @return Current stream list
     */
    int getStreamListSize();

    /**
     * Get the screen shot about the stream.
     *
     * @param requestId The requestid.
     * @return The stream bitmap.
     */
    Bitmap getVideoScreenshot(int requestId);

    /**
     * Whether the channel has video.
     *
     * @return boolean, true: subscribe video and channel has video.
     */
    boolean channelHasVideo();

    /**
     * Live stream statistics as VideoParams.
     */
    VideoParams getLiveStatInfo();

    /**
     * get the last live channel use appId.
     *
     * @return appid
     */
    int getCurrentLiveAppId();

    /**
     * Yy video is use hardware to decode.
     *
     * @return boolean
     */
    boolean isHardwareDecode();

    /**
     * The video decode engine is used hardware.
     *
     * @param hardwareDec hardware decode. if is using hardware , hardwareDec equals true
     */
    void setHardwareDecode(boolean hardwareDec);

    /**
     * True when the app goes to the background, false when it returns.
     */
    void onAppBackground(boolean isBackground);

    void destroy();

    //--------------------yv audio effect start--------------------
    boolean addAndPlaySoundEffect(String path);

    void clearSoundEffectList();

    boolean isSoundEffectPlaying();
    //--------------------yv audio effect end----------------------

    /**
     * set the top/flash on or off
     */
    void setCameraTorchMode(Boolean on);

    /**
     * Sets one configuration key; the overload below takes several key-value pairs at once.
     */
    void setMediaConfig(int configKey, int configValue);

    void setMediaConfig(Map<Integer, Integer> params);

    // Mobile live encode test
    void setLiveVideoEncodeAdjust(int x, int y);

    // Mobile live encode test
    void setLiveVideoEncodeStat(int type, int rate);

    /**
     * Pairs with getMobileLiveTranscodingInfo.
     */
    void setMobileLiveTranscodingInfo(MobileLiveTranscodingInfo transcodingInfo);

    MobileLiveTranscodingInfo getMobileLiveTranscodingInfo();

    void setMobileLiveTestEnv(boolean needWrite);

    boolean getHardwareOrNewSoftEncoderLive();

    void enableReverbEx(boolean enable);

    /**
     * 设置混响模式
     */
    void setReverbExMode(int mode);

    /**
     * 开始录制语音消息
     *
     * @param filePath 语音存储路径
     * @param listener 录制完成回调
     */
    void startRecordSpeechMsg(String filePath, AudioCallbacks.AudioRecordListener listener);

    /**
     * 停止录制语音消息
     */
    void stopRecordSpeechMsg();

    /**
     * 获取录制的语音文件的长度
     *
     * @param filePath 本地路径
     * @return 录制时长
     */
    long getRecordedFileTime(String filePath);

    /**
     * 播放语音消息
     */
    void startPlaySpeechMsg(String filepath ,AudioCallbacks.AudioPlayListener listener);

    void switchVoice(boolean enable);
    /**
     * 停止播放语音消息
     */
    void stopPlaySpeechMsg();

    /**
     * 启动竞技直播
     */
    boolean startArenaTransForward(String arenaId, String uid, String serverInfo, int envirment);

    /**
     * This overload takes no identifiers; the other takes the arena id, uid and server info given
     * to startArenaTransForward.
     */
    void stopArenaTransForward();

    void stopArenaTransForward(String arenaId, String uid, String serverInfo);
}
