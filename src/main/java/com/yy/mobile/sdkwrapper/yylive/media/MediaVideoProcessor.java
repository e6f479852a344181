/*
 * Single shared MediaEngine that forwards nearly every call to the MediaVideoApi returned by
 * MediaVideoSdkManager. It fetches that API anew on each call and keeps no reference to it.
 * switchVoice and enableRenderVolumeDisplay go to AudioManagerWrapper instead. Speech-message
 * recording and playback, and the live-stream callback, are wrapped in adapters that turn SDK
 * callbacks into the app's listener types. setSoundEffectParam parses a JSON string into three
 * gain arrays kept between calls, sets the equalizer, reverb and compressor switches, and then
 * sends parameters only for the effects that are on.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import android.text.TextUtils;

import com.duowan.mobile.media.SpeechMsgPlayer;
import com.duowan.mobile.media.SpeechMsgRecorder;
import com.google.gson.Gson;
import com.norletix.video.LiveLinkListener;
import com.norletix.video.MediaEventListener;
import com.yy.MediaVideoApi;
import com.yy.MediaVideoSdkManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioManagerWrapper;
import com.yy.mobile.sdkwrapper.yylive.media.ui.LiveStreamListener;
import com.yy.mobile.sdkwrapper.yylive.media.ui.LiveStreamListenerWrapper;
import com.yy.mobile.util.log.MLog;
import com.yy.videoplayer.render.VideoRenderNotify;
import com.yy.videoplayer.render.YYRenderFrameBuffer;
import com.garvato.core.media.bratevik.AudioCallbacks;

import java.util.ArrayList;
import java.util.Map;

/**
 * An enum with one constant, so every caller shares this instance and the gain arrays below.
 */
enum MediaVideoProcessor implements MediaEngine {
    INSTANCE;
    private static final String TAG = "MediaVideoProcessor";
    private RecordEventListener mListenerWrapper;
    /**
     * Holds the wrapper handed to the SDK, so repeated non-null registrations reuse it.
     */
    private LiveLinkListener mVideoLiveCallback;
    private Gson mGson;
    /**
     * The sizes 11, 9 and 6 match the caps in setSoundEffectParam and the minimum lengths that
     * setReverbExParameter(int[]) and setCompressorParam require. Arrays of these sizes therefore
     * always pass those checks.
     */
    private int[] mEqGains;
    private int[] mReverbExGains;
    private int[] mCompressorGains;

    /**
     * Runs once, when INSTANCE is first initialised; the arrays start zero-filled.
     */
    MediaVideoProcessor() {
        mGson = new Gson();
        mEqGains = new int[11];
        mReverbExGains = new int[9];
        mCompressorGains = new int[6];
    }

    @Override
    public void setServiceType(int iServiceType) {
        getMedia().setServiceType(iServiceType);
    }

    @Override
    public int getTickCount() {
        return getMedia().getTickCount();
    }

    @Override
    public int getActuallyBitrate() {
        return getMedia().getActuallyBitrate();
    }

    @Override
    public int getActuallyFps() {
        return getMedia().getActuallyFps();
    }

    @Override
    public int setBitRate(int bitRate) {
        return getMedia().setBitRate(bitRate);
    }

    @Override
    public boolean setVirtualSpeakerVolume(int volume) {
        return getMedia().SetVirtualSpeakerVolume(volume);
    }

    @Override
    public boolean setVirtualMicVolume(int volume) {
        return getMedia().SetVirtualMicVolume(volume);
    }

    @Override
    public boolean setLoudspeakerStatus(boolean enable) {
        return getMedia().setLoudspeakerStatus(enable);
    }

    @Override
    public boolean getLoudspeakerStatus() {
        return getMedia().getLoudspeakerStatus();
    }

    @Override
    public void setFlvParam(int flvId, long sid, int sampleRate, int width, String mURL, int height, int flvo) {
        getMedia().setFlvParam(flvId, sid, sampleRate, width, mURL, height, flvo);
    }

    @Override
    public void join(long sid, long subSid) {
        getMedia().join(sid, subSid);
    }

    @Override
    public void joinMedia() {
        getMedia().joinMedia();
    }

    @Override
    public void leave() {
        getMedia().leave();
    }

    @Override
    public void switchVoice(boolean muteMic) {
        // The flag only chooses between opening and closing audio in AudioManagerWrapper (true
        // opens, false closes). The SDK is not called.
        MLog.info(TAG, "switchVoice:" + muteMic);
        if (muteMic) {
            AudioManagerWrapper.getInstance().openAudio();
        } else {
            AudioManagerWrapper.getInstance().closeAudio();
        }
    }

    @Override
    public void diagnoseAudio(int opCode) {
        getMedia().diagnoseAudio(opCode);
    }

    @Override
    public void onAppBackground(boolean bBackgroud) {
        getMedia().onAppBackground(bBackgroud);
    }

    @Override
    public void notifyRtmpStream(int state, boolean isStart, Map<String, String> map) {
        getMedia().notifyRtmpStream(state, isStart, map);
    }

    @Override
    public void setAudioMode(boolean enable) {
        getMedia().setAudioMode(enable);
    }

    @Override
    public void startAudioPreview() {
        getMedia().StartAudioPreview();
    }

    @Override
    public void stopAudioPreview() {
        getMedia().StopAudioPreview();
    }

    @Override
    public void startRecordSpeechMsg(String path, final AudioCallbacks.AudioRecordListener listener) {
        // A new adapter is made per recording. Each of the four SDK events maps to the matching
        // listener method, and a null listener is allowed: events are then dropped.
        getMedia().startRecordSpeechMsg(path, new SpeechMsgRecorder.SpeechMsgRecorderNotify() {
            @Override
            public void OnAudioVolumeVisual(int volume, int cookie) {
                if (listener != null) {
                    listener.onAudioVolumeVisual(volume, cookie);
                }
            }

            @Override
            public void OnAudioRecordError() {
                if (listener != null) {
                    listener.onAudioRecordError();
                }
            }

            @Override
            public void OnStopRecordData(int duration, int cookie) {
                if (listener != null) {
                    listener.onStopRecordData(duration, cookie);
                }
            }

            @Override
            public void OnReachMaxDuration(int duration, int cookie) {
                if (listener != null) {
                    listener.onReachMaxDuration(duration, cookie);
                }
            }
        });
    }

    @Override
    public void stopRecordSpeechMsg() {
        getMedia().stopRecordSpeechMsg();
    }

    @Override
    public void setRecordSpeechMsgParameter(int sampleRate, int maxRecordLen) {
        getMedia().setRecordSpeechMsgParameter(sampleRate, maxRecordLen);
    }

    @Override
    public long getRecordedFileTime(String fileName) {
        return getMedia().getRecordedFileTime(fileName);
    }

    @Override
    public void startPlaySpeechMsg(String path, final AudioCallbacks.AudioPlayListener listener) {
        // Same pattern as recording: a fresh adapter per playback, with null-checked forwarding of
        // all four player events.
        getMedia().startPlaySpeechMsg(path, new SpeechMsgPlayer.SpeechMsgPlayerNotify() {
            @Override
            public void OnAudioPlayStatus(int control, int progress, int cookie) {
                if (listener != null) {
                    listener.onAudioPlayStatus(control, progress, cookie);
                }
            }

            @Override
            public void OnAudioPlayError() {
                if (listener != null) {
                    listener.onAudioPlayError();
                }
            }

            @Override
            public void OnStopPlayData(int duration, int cookie) {
                if (listener != null) {
                    listener.onStopPlayData(duration, cookie);
                }
            }

            @Override
            public void OnReachMaxPlayTime(int duration, int cookie) {
                if (listener != null) {
                    listener.onReachMaxPlayTime(duration, cookie);
                }
            }
        });
    }

    @Override
    public void stopPlaySpeechMsg() {
        getMedia().stopPlaySpeechMsg();
    }

    @Override
    public void pushEncodedAudioData(byte[] buffer, int offset, int length, int timestamp) {
        getMedia().pushEncodedAudioData(buffer, offset, length, timestamp);
    }

    @Override
    public void pushPcmAudioData(byte[] buffer, int offset, int length, int timestamp) {
        getMedia().pushPcmAudioData(buffer, offset, length, timestamp);
    }

    @Override
    public void pushOuterAudioData(byte[] buffer, int offset, int length, int timestamp) {
        getMedia().PushOuterAudioData(buffer, offset, length, timestamp);
    }

    @Override
    public void setReverbExParameter(float roomSize, float dampening, float width, float wetMusic, float wetVoice,
                                     float dryMusic, float dryVoice, float faultTolerance, float preDelay) {
        getMedia().setReverbExParameter(roomSize, dampening, width, wetMusic, wetVoice, dryMusic, dryVoice, faultTolerance, preDelay);
    }

    @Override
    public void setReverbParameter(float delay, float wetMusic, float wetVoice, float dryMusic, float dryVoice, float delayFeedback, float faultTolerance) {
        getMedia().setReverbParameter(delay, wetMusic, wetVoice, dryMusic, dryVoice, delayFeedback, faultTolerance);
    }

    /**
     * Calls EnableReverbEx, the same SDK switch that enableReverbEx uses, so the two methods are
     * interchangeable.
     */
    @Override
    public void enableReverb(boolean enable) {
        getMedia().EnableReverbEx(enable);
    }

    @Override
    public void enableVoiceChanger(boolean enable) {
        getMedia().EnableVoiceChanger(enable);
    }

    @Override
    public void setVoiceChangeSemitone(int semitone) {
        getMedia().SetVoiceChangeSemitone(semitone);
    }

    @Override
    public void setReverbMode(int mode) {
        getMedia().SetReverbMode(mode);
    }

    @Override
    public void setVeoMode(int mode) {
        getMedia().SetVeoMode(mode);
    }

    @Override
    public void setBeatTrackDelay(int beatTrackDelay) {
        getMedia().SetBeatTrackDelay(beatTrackDelay);
    }

    @Override
    public void enableBeatTrackCallBack(boolean enable) {
        getMedia().EnableBeatTrackCallBack(enable);
    }

    @Override
    public void enableReverbEx(boolean enable) {
        getMedia().EnableReverbEx(enable);
    }

    @Override
    public void enableVoiceChangerEx(boolean enable) {
        getMedia().EnableVoiceChangerEx(enable);
    }

    @Override
    public void setVoiceChangeSemitoneEx(int voiceChangeSemitoneEx) {
        getMedia().SetVoiceChangeSemitoneEx(voiceChangeSemitoneEx);
    }

    @Override
    public void setReverbExMode(int mode) {
        getMedia().SetReverbExMode(mode);
    }

    @Override
    public void enableRenderVolumeDisplay(boolean enable) {
        AudioManagerWrapper.getInstance().enableRenderVolumeDisplay(enable);
    }

    @Override
    public void setConfigs(int type, Map<Integer, Integer> configMap) {
        getMedia().setConfigs(type, configMap);
    }

    @Override
    public int getConfig(int i) {
        return getMedia().getConfig(i);
    }

    @Override
    public int getRunningData(int type) {
        return getMedia().getRunningData(type);
    }

    @Override
    public void updateEncoderInfo(int mediaType, int sampleRate, int channel, int format, int deviceNumChannel) {
        getMedia().updateEncoderInfo(mediaType, sampleRate, channel, format, deviceNumChannel);
    }

    @Override
    public void setPublishRtmpParam(Boolean withVideo, String url, String videoInfo) {
        getMedia().setPublishRtmpParam(withVideo, url, videoInfo);
    }

    @Override
    public void joinLocalMedia(int rtmpType) {
        getMedia().joinLocalMedia(rtmpType);
    }

    @Override
    public void leaveLocalMedia(int rtmpType) {
        getMedia().leaveLocalMedia(rtmpType);
    }

    @Override
    public void setRtmpPublishExtraParam(int type, Map<String, String> extraParam) {
        getMedia().setRtmpPublishExtraParam(type,extraParam);
    }

    @Override
    public int getPublishInitialBitRate(int type, int width) {
        return getMedia().getPublishInitialBitRate(type, width);
    }

    @Override
    public void sidForward(int type, long sid, long ssid, int state, boolean isForward, long channleId) {
        getMedia().sidForward(type, sid, ssid, state, isForward, channleId);
    }

    @Override
    public void sidForward(int type, long sid, long ssid, int state, boolean isForward) {
        getMedia().sidForward(type, sid, ssid, state, isForward);
    }

    @Override
    public void invokeRtmpServer(boolean shutDownClient, boolean sendVideo, Map<String, String> rtmpParamPairs) {
        getMedia().invokeRtmpServer(shutDownClient, sendVideo, rtmpParamPairs);
    }

    @Override
    public void operateRtmpClient(long rtmpStreamId, int state, Map<String, String> rtmpParamPairs) {
        getMedia().operateRtmpClient(rtmpStreamId, state, rtmpParamPairs);
    }

    @Override
    public void setMixStreamConfig(int iScreenWidth, int iScreenHeight, int iBiteRate, int iFrameRate, Map<Long, MediaParamConverter.VideoLayoutRect> map) {
        // The layout map is converted to the SDK's layout type by MediaParamConverter before it is
        // passed on.
        getMedia().setMixStreamConfig(iScreenWidth, iScreenHeight, iBiteRate, iFrameRate, MediaParamConverter.convertVideoLayout(map));
    }

    @Override
    public void addMsgHandler(MediaVideoHandler handler) {
        // The SDK registers the object returned by getHandlerImpl, and removeMsgHandler
        // unregisters by that same object.
        getMedia().addMsgHandler(handler.getHandlerImpl());
    }

    @Override
    public void removeMsgHandler(MediaVideoHandler handler) {
        getMedia().removeMsgHandler(handler.getHandlerImpl());
    }

    @Override
    public void onNetworkStateChange(int networkState) {
        getMedia().onNetworkStateChange(networkState);
    }

    @Override
    public void addRenderFrameBuffer(YYRenderFrameBuffer renderFrameBuffer) {
        getMedia().addRenderFrameBuffer(renderFrameBuffer);
    }

    @Override
    public void removeRenderFrameBuffer(YYRenderFrameBuffer renderFrameBuffer) {
        getMedia().removeRenderFrameBuffer(renderFrameBuffer);
    }

    @Override
    public void notifyPlayStatus(long uid, long userUid, int playType) {
        getMedia().notifyPlayStatus(uid, userUid, playType);
    }

    @Override
    public void notifyEncodeSlow(float encodeSlowLevel) {
        getMedia().notifyEncodeSlow(encodeSlowLevel);
    }

    @Override
    public void notifyHardwareCodecConfigured(boolean openH265SoftDecode, boolean openH265HardDecode, boolean isWhiteProduct, boolean openH264HardDecode) {
        getMedia().notifyHardwareCodecConfigured(openH265SoftDecode, openH265HardDecode, isWhiteProduct, openH264HardDecode);
    }

    @Override
    public void onViewPlayEventNotify(long uid, long userUid, int eventType, long eventTime) {
        getMedia().onViewPlayEventNotify(uid, userUid, eventType, eventTime);
    }

    @Override
    public void onVideoRenderNotify(ArrayList<VideoRenderNotify> arrayList) {
        getMedia().onVideoRenderNotify(arrayList);
    }

    @Override
    public void onFirstFrameRenderNotify(long reqTime, long firstFrameTime, long diffTime, long uid, int firstFrameCostTime) {
        getMedia().onFirstFrameRenderNotify(reqTime, firstFrameTime, diffTime, uid, firstFrameCostTime);
    }

    @Override
    public void onCoefficientOfVariationOfRenderInterval(long reqTime, long uid, long avgRenderInterval, double coefficientOfVariationOfRenderInterval) {
        getMedia().onCoefficientOfVariationOfRenderInterval(reqTime, uid, avgRenderInterval, coefficientOfVariationOfRenderInterval);
    }

    @Override
    public void setChannelSessionCallback(MediaEventListener callback) {
        getMedia().setChannelSessionCallback(callback);
    }

    @Override
    public void setVideoLiveCallback(LiveStreamListener callback) {
        // A non-null callback creates a LiveStreamListenerWrapper only if none is held; null
        // clears the held wrapper.
        if (callback != null) {
            if (mVideoLiveCallback == null) {
                mVideoLiveCallback = new LiveStreamListenerWrapper(callback);
            }
        } else {
            mVideoLiveCallback = null;
        }

        // Always pushes the held value, possibly null, so passing null also clears the SDK's
        // callback.
        getMedia().setVideoLiveCallback(mVideoLiveCallback);
    }

    @Override
    public void updateByAppGround(boolean isBackground) {
        getMedia().updateByAppGround(isBackground);
    }

    @Override
    public void joinMedia(long topSid, long subSid) {
        // Same SDK call as join(sid, subSid), plus a log line.
        MLog.info(TAG, "join media only");
        getMedia().join(topSid, subSid);
    }

    @Override
    public void releaseTransMedia(MediaVideoHandler handler) {
        // Order: remove the handler (skipped when null), then leave, then deInit.
        if (handler != null) {
            getMedia().removeMsgHandler(handler.getHandlerImpl());
        }
        getMedia().leave();
        getMedia().deInit();
    }

    private MediaVideoApi getMedia() {
        // Looked up on every call, so it always reflects the instance the manager currently holds.
        return MediaVideoSdkManager.instance().getMedia();
    }

    @Override
    public void enableDenoise(boolean enable) {
        getMedia().EnableDenoise(enable);
    }

    @Override
    public boolean isDenoiseEnabled() {
        return getMedia().IsDenoiseEnabled();
    }

    @Override
    public void enableEqualizer(boolean enable) {
        getMedia().EnableEqualizer(enable);
    }

    @Override
    public void enableCompressor(boolean enable) {
        getMedia().EnableCompressor(enable);
    }

    @Override
    public void setEqGains(int[] params) {
        // A null array throws NullPointerException at this log line, before the SDK is reached.
        MLog.info(TAG, "#setEqGains params.length = %d", params.length);
        getMedia().SetEqGains(params);
    }

    @Override
    public void setCompressorParam(int[] params) {
        MLog.info(TAG, "#setCompressorParam params.length = %d", params.length);
        // Shorter arrays are skipped silently and entries past index 5 are ignored. For example, a
        // 7-element array sends its first six values in order.
        if (params.length >= 6) {
            int maxGain = params[0];
            int reductionRatio = params[1];
            int time = params[2];
            int dbfsLimit = params[3];
            int gateThreshold = params[4];
            int straightenCurve = params[5];
            getMedia().SetCompressorParam(maxGain, reductionRatio, time, dbfsLimit, gateThreshold, straightenCurve);
        }
    }

    @Override
    public void setReverbExParameter(int[] params) {
        MLog.info(TAG, "#setReverbExParameter params.length = %d", params.length);
        // Each int is widened to float. Fewer than 9 entries means no call. Index 8 goes into the
        // last slot of the float overload, its preDelay argument; for example, params[8] = 30
        // arrives as 30.0f.
        if (params.length >= 9) {
            float roomSize = params[0];
            float dampening = params[1];
            float width = params[2];
            float wetMusic = params[3];
            float wetVoice = params[4];
            float dryMusic = params[5];
            float dryVoice = params[6];
            float faultTolerance = params[7];
            float delay = params[8];
            getMedia().setReverbExParameter(roomSize, dampening, width, wetMusic, wetVoice, dryMusic, dryVoice,
                    faultTolerance, delay);
        }
    }

    @Override
    public void setSoundEffectParam(String params) {
        MLog.info(TAG, "#setSoundEffectParam param = %s", params);
        // A null or empty string returns with no change; mGson is always set, by the constructor.
        // Malformed JSON makes Gson throw, and the literal JSON null yields a null model, which
        // the next check catches.
        if (mGson != null && !TextUtils.isEmpty(params)) {
            SoundEffectModel model = mGson.fromJson(params, SoundEffectModel.class);
            if (model != null) {
                int eqGainsSize = model.mEqGains.size();
                // Entries past 11 are ignored. A shorter list overwrites only the leading slots:
                // if a previous call filled all 11 and this one gives 3, slots 3 to 10 keep their
                // old values.
                if (eqGainsSize > 11) {
                    eqGainsSize = 11;
                }

                for (int i = 0; i < eqGainsSize; i++) {
                    mEqGains[i] = model.mEqGains.get(i);
                }

                // Capped at 9; like the equalizer, slots this call does not reach keep earlier
                // values.
                int reverbGainsSize = model.mReverbExGains.size();
                if (reverbGainsSize > 9) {
                    reverbGainsSize = 9;
                }
                for (int i = 0; i < reverbGainsSize; i++) {
                    mReverbExGains[i] = model.mReverbExGains.get(i);
                }

                // Capped at 6, with the same keep-old-values rule for slots not covered.
                int compressorGainsSize = model.mCompressorGains.size();
                if (compressorGainsSize > 6) {
                    compressorGainsSize = 6;
                }
                for (int i = 0; i < compressorGainsSize; i++) {
                    mCompressorGains[i] = model.mCompressorGains.get(i);
                }

                // All three switches are applied whether true or false, so a missing effect turns
                // off.
                enableEqualizer(model.mEnableEqualizer);
                enableReverb(model.mEnableReverbEx);
                enableCompressor(model.mEnableCompressor);

                // Parameters are sent only for effects now on; for disabled effects the stored
                // values are kept but not sent.
                if (model.mEnableEqualizer) {
                    setEqGains(mEqGains);
                }

                if (model.mEnableReverbEx) {
                    // The array always has 9 entries, so the length check in
                    // setReverbExParameter(int[]) passes.
                    setReverbExParameter(mReverbExGains);
                }

                if (model.mEnableCompressor) {
                    // The array always has 6 entries, so setCompressorParam always forwards.
                    setCompressorParam(mCompressorGains);
                }
            }
        }

    }

    @Override
    public void vodMuteLiveAudio(boolean mute) {
        getMedia().vodMuteLiveAudio(mute);
    }
}
