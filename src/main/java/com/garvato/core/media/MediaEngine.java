/*
 * Declares an audio and video service contract: recording, playing and sending voice message files
 * with callbacks, querying play, record and mic state and durations, choosing speaker output,
 * applying reverb and effect settings, sizing encode and preview, muting, capturing a frame as a
 * Bitmap, and destroy for teardown. The interface fixes no call order or shared state.
 */
package com.garvato.core.media;

import android.graphics.Bitmap;

import com.garvato.core.media.bratevik.SpeechMsgCallback;

import java.util.Map;

/**
 * 音视频服务
 *
 */
public interface MediaEngine {

    /**
     * getMediaConfig is declared to return a MediaListener too, the same type taken here.
     */
    void setMediaListener(MediaListener mediaListener);

    void setEffectParams(Map<Integer, Integer> params);

    /**
     * 开始录制语音消息
     *
     * @param fileSrc  本地文件路径
     * @param callback 录制回调
     */
    void startRecordSpeechMsg(String fileSrc, SpeechMsgCallback.RecordCallback callback);

    /**
     * 停止录制语音消息
     */
    void stopRecordSpeechMsg();

    /**
     * 开始播放语音消息
     *
     * @param fileSrc  本地文件路径
     * @param callback 播放回调
     */
    void startPlaySpeechMsg(String fileSrc, SpeechMsgCallback.PlayCallback callback);

    /**
     * 停止播放语音消息
     */
    void stopPlaySpeechMsg();

    /**
     * 发送语音消息
     */
    void sendSpeechMsg(String dstUid, String strSpchUniqId, String fileSrc);


    /**
     * 语音文件播放
     */
    boolean playSpeechFile(String userId, String chanelId, String url, int callBackType);

    void setMediaConfig(int msSampleRate, int maxPlayVolume);

    int getVideoAppId();

    /**
     * 是否在播放录制文件
     * */
    boolean isPlaying();

    /**
     * 是否有这个语音文件
     * */
    boolean isSpeechFilePresent(String url);


    /**
     * 是否在录制文件
     * */
    boolean isRecording();

    /**
     * 获取录制文件的时长
     * @param file - 文件地址
     * */
    long getRecordedFileTime(String file);

    /**
     * A true flag selects loudspeaker output, as the parameter name states.
     */
    void switchVoice(boolean isPlayByLoudSpeaker);

    void onAppBackground(boolean isBackground);

    /**
     * 停止录音
     */
    void stopRecord();

    /**
     * Durations here and from getRecordTime, getMicTime and getRecordedFileTime are all returned
     * as long values.
     */
    long getPlayedTime();

    long getRecordTime();

    MediaListener getMediaConfig();

    AudioProcessor getAudioProcessor();

    boolean isPaused();

    long getMicTime();

    void destroy();

    Bitmap captureFrame(int type);

    /**
     * The reverb mode is set apart from enableReverbEx, so choosing a mode and switching the
     * effect on are separate calls.
     */
    void setReverbExMode(int value);

    void enableReverbEx(boolean enable);

    void resetAudio();

    /**
     * 设置编码分辨率
     * @param encodeWidth  编码分辨率宽
     * @param encodeHeight 编码分辨率高
     */
    void setEncodeSize(int encodeWidth, int encodeHeight);

    /**
     * 设置预览分辨率
     * @param previewWidth  预览分辨率宽
     * @param previewHeight 预览分辨率高
     */
    void setPreviewSize(int previewWidth, int previewHeight);

    /**
     * 静音
     */
    void setMute(boolean bMute);

    boolean isLive();

    /**
     * Takes a boxed Boolean, so null compiles, and unboxing a null throws NullPointerException.
     */
    void setAudioEnabled(Boolean isAudioEnabled);

    int getAudioMode();

    /**
     * 获取采样率
     */
    int getSampleRate();

    void setLoopback(boolean enable);
}
