/*
 * Implements the media core by forwarding each call to the media engine singleton, to wrapper
 * singletons for audio, decoding, streams and screenshots, or to small delegate objects. The
 * transcode, environment and audience-decode delegates are built with the object. The
 * sound-effect, multi-live, live-stat and media-config delegates are built on first use and then
 * reused, so their state lasts as long as this object. Construction starts audience decoding,
 * caches the engine, picks the production or test environment from the service setting and creates
 * the SDK installer, while destroy clears only the transcoding info.
 */
package com.garvato.core.flowmanagement.compatiblecore;

import android.graphics.Bitmap;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoPlayerControl;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.screenshot.ScreenshotManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioManagerWrapper;
import com.yy.mobile.sdkwrapper.flowmanagement.api.decode.VideoDecodeManagerWrapper;
import com.yy.mobile.sdkwrapper.yylive.media.MediaEngine;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.BaseEnv;
import com.garvato.core.flowmanagement.compatiblecore.delegate.EnvDelegate;
import com.garvato.core.flowmanagement.compatiblecore.delegate.LiveStatDelegate;
import com.garvato.core.flowmanagement.compatiblecore.delegate.MediaConfigDelegate;
import com.garvato.core.flowmanagement.compatiblecore.delegate.MultiLiveDelegate;
import com.garvato.core.flowmanagement.compatiblecore.delegate.SoundEffectDelegate;
import com.garvato.core.flowmanagement.compatiblecore.delegate.TransCodeDelegate;
import com.garvato.core.flowmanagement.compatiblecore.audience.AudienceDecodeDelegate;
import com.garvato.core.media.AdvancedMediaCore;
import com.garvato.core.media.MediaCore;
import com.garvato.core.media.MediaTransSDKInstaller;
import com.garvato.core.media.MobileLiveTranscodingInfo;
import com.garvato.core.media.VideoParams;
import com.garvato.core.media.bratevik.AudioCallbacks;

import java.util.Map;

/**
 * 媒体组件(声音组件和视频组件)
 */
@DartsRegister(dependent = MediaCore.class)
public class MediaCoreFlowImpl extends AbstractBaseCore implements EventCompat, AdvancedMediaCore {
    private static final String TAG = "MediaCoreFlowImpl";

    /**
     * Engine instance fetched once in the constructor; every engine call in this class goes
     * through this reference instead of asking the holder again.
     */
    private MediaEngine mediaSdk;

    private MediaTransSDKInstaller sdkInstaller;
    /**
     * These four are built by the methods that use them and stay null until that first call.
     */
    private MultiLiveDelegate multiLiveDelegate;
    private LiveStatDelegate liveStatDelegate;
    private SoundEffectDelegate soundEffectDelegate;
    private MediaConfigDelegate mediaConfigDelegate;

    /**
     * Field initializers run before the constructor body, so envDelegate already exists when the
     * constructor calls setMobileLiveTestEnv.
     */
    private TransCodeDelegate transCodeDelegate = new TransCodeDelegate();
    private EnvDelegate envDelegate = new EnvDelegate();
    private AudienceDecodeDelegate audienceDecoder = new AudienceDecodeDelegate();

    /**
     * 构造方法，进行了媒体SDK的构造，设置测试环境等操作。
     */
    public MediaCoreFlowImpl() {
        audienceDecoder.initAudienceDecode();

        mediaSdk = MediaEngine.MediaEngineHolder.get();
        // Any service setting other than Product asks for the test environment, but EnvDelegate
        // still falls back to production unless the build is debuggable.
        setMobileLiveTestEnv(BaseEnv.instance().getSvcSetting() != BaseEnv.SvcSetting.Product);
        // Created last in construction; onAppBackground relies on it having been set here.
        sdkInstaller = new MediaTransSDKInstaller();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    @Override
    public void pauseSoundEffect() {
        ensureSoundEffectDelegate();
        soundEffectDelegate.pauseSoundEffect();
    }

    @Override
    public void resumeSoundEffect() {
        ensureSoundEffectDelegate();
        soundEffectDelegate.resumeSoundEffect();
    }

    @Override
    public boolean setVirtualMicVolume(int volume) {
        ensureSoundEffectDelegate();
        return soundEffectDelegate.setVirtualMicVolume(volume);
    }

    @Override
    public void setVeoMode(int veoMode) {
        MLog.info(TAG, "setVeoMode: mode:%d", veoMode);
        mediaSdk.setVeoMode(veoMode);
    }

    @Override
    public void startAudioPreview() {
        mediaSdk.startAudioPreview();
    }

    @Override
    public void stopAudioPreview() {
        mediaSdk.stopAudioPreview();
    }

    @Override
    public int getDynamicMaxEncodeRate() {
        // Read from the engine config on each call; nothing is cached in this class.
        return mediaSdk.getConfig(311);
    }

    @Override
    public int getDynamicCurEncodeRate() {
        return mediaSdk.getConfig(312);
    }

    @Override
    public void setMultiLiveSeatNo(int index) {
        // The delegate replaces a seat index its holder rejects with 2 before storing it.
        if (multiLiveDelegate == null) {
            multiLiveDelegate = new MultiLiveDelegate();
        }
        multiLiveDelegate.setMultiLiveSeatNo(index);
    }

    @Override
    public void setCameraTorchMode(Boolean openTorchMode) {
        // do nothing
    }


    @Override
    public void enableAllVolumeDisplay(boolean enable) {
        MLog.info(TAG, "enableAllVolumeDisplay : " + enable);

        mediaSdk.enableRenderVolumeDisplay(enable);
    }

    @Override
    public void switchVoice(boolean enable) {
        MLog.info(TAG, "switchVoice:" + enable);
        // true opens audio through the audio manager wrapper and false closes it; no state is kept
        // here.
        if (enable) {
            AudioManagerWrapper.getInstance().openAudio();
        } else {
            AudioManagerWrapper.getInstance().closeAudio();
        }
    }

    @Override
    public boolean channelHasVideo() {
        boolean hasVideo = AudienceVideoPlayerControl.getInstance().isChannelHasVideo();
        MLog.info(TAG, "channelHasVideo called, channelHasVideo: %b", hasVideo);
        return hasVideo;
    }

    @Override
    @Deprecated
    public long getVideoStreamId() {
        return 0;
    }

    @Override
    public int getStreamListSize() {
        return StreamCompatManager.getInstance().getVideoStreamListSize();
    }

    @Override
    public boolean getHardwareOrNewSoftEncoderLive() {
        return true;
    }

    @Override
    public void destroy() {
        // Only the transcoding info is cleared, so getMobileLiveTranscodingInfo returns null until
        // it is set again; the engine, installer and other delegates stay as they are.
        if (transCodeDelegate != null)
            transCodeDelegate.destroy();
    }

    @Override
    public void startPlaySpeechMsg(String playPath, AudioCallbacks.AudioPlayListener playState) {
        // Speech-message play and record calls pass the path and listener straight to the engine.
        mediaSdk.startPlaySpeechMsg(playPath, playState);
    }

    @Override
    public void stopPlaySpeechMsg() {
        mediaSdk.stopPlaySpeechMsg();
    }

    @Override
    public void startRecordSpeechMsg(String filePath, AudioCallbacks.AudioRecordListener recState) {
        mediaSdk.startRecordSpeechMsg(filePath, recState);
    }

    @Override
    public void stopRecordSpeechMsg() {
        mediaSdk.stopRecordSpeechMsg();
    }

    @Override
    public long getRecordedFileTime(String filePath) {
        return mediaSdk.getRecordedFileTime(filePath);
    }

    @Override
    public void setHardwareDecode(boolean enable) {
        // The hardware-decode flag lives in the decode manager singleton, not in this object.
        VideoDecodeManagerWrapper.getInstance().enableHwDecode(enable);
    }

    @Override
    public boolean isHardwareDecode() {
        return VideoDecodeManagerWrapper.getInstance().isHwDecodeEnabled();
    }

    @Override
    public int getVideoAppId() {
        return StreamCompatManager.getInstance().getVideoAppId();
    }

    @Override
    public long getVideoStreamUid() {
        // getVideoStreamUid and getVideoStreamSecUid ask the stream compat manager for its first
        // and second video stream uid.
        return StreamCompatManager.getInstance().getFirstVideoStreamUid();
    }

    @Override
    public void setMediaConfig(int configKey, int configVal) {
        // Either overload builds the media-config delegate on first use, and both send their
        // values to the engine with 0 as the first argument.
        if (mediaConfigDelegate == null)
            mediaConfigDelegate = new MediaConfigDelegate();
        mediaConfigDelegate.setMediaConfig(configKey, configVal);
    }

    @Override
    public void setMediaConfig(Map<Integer, Integer> configMap) {
        if (mediaConfigDelegate == null)
            mediaConfigDelegate = new MediaConfigDelegate();
        mediaConfigDelegate.setMediaConfig(configMap);
    }

    @Override
    public long getVideoStreamSecUid() {
        return StreamCompatManager.getInstance().getSecondVideoStreamUid();
    }

    @Override
    public void onAppBackground(boolean isBackground) {
        // Passes the foreground or background change to the installer created in the constructor.
        sdkInstaller.onAppBackground(isBackground);
    }

    @Override
    public Bitmap getVideoScreenshot(int videoIndex) {
        MLog.info(TAG, "getVideoScreenshot called with: videoIndex = [" + videoIndex + "]");
        // videoIndex is logged and passed unchanged to the screenshot manager, which returns the
        // bitmap.
        return ScreenshotManager.getInstance().getVideoScreenshot(videoIndex);
    }

    @Override
    public void setMobileLiveTestEnv(boolean isTestEnv) {
        // Also called from the constructor. Calling it again switches the app id and both
        // channel-id arrays at process level, for every reader of LiveAppConfig and ChannelIds.
        envDelegate.setMobileLiveTestEnv(isTestEnv);
    }

    @Override
    public void setMobileLiveTranscodingInfo(MobileLiveTranscodingInfo mobileLiveTranscodingInfo) {
        // The delegate stores the reference as given, and getMobileLiveTranscodingInfo returns it
        // until destroy clears it.
        transCodeDelegate.setMobileLiveTranscodingInfo(mobileLiveTranscodingInfo);
    }

    @Override
    public boolean startArenaTransForward(String ocServer, String ocServerOpt, String sessionKey, final int autoType) {
        return false;
    }

    @Override
    public void stopArenaTransForward(String ocServer, String ocServerOpt, String sessionKey) {
    }

    @Override
    public void stopArenaTransForward() {

    }

    @Override
    public MobileLiveTranscodingInfo getMobileLiveTranscodingInfo() {
        return transCodeDelegate.getMobileLiveTranscodingInfo();
    }

    @Override
    public boolean addAndPlaySoundEffect(String path) {
        ensureSoundEffectDelegate();
        return soundEffectDelegate.addAndPlaySoundEffect(path);
    }

    @Override
    public void clearSoundEffectList() {
        ensureSoundEffectDelegate();
        soundEffectDelegate.clearSoundEffectList();
    }

    @Override
    public boolean isSoundEffectPlaying() {
        ensureSoundEffectDelegate();
        return soundEffectDelegate.isSoundEffectPlaying();
    }

    /**
     * Builds the sound-effect delegate on first use. Every sound-effect method calls this first,
     * so they all share one queue, player and playing flag.
     */
    private void ensureSoundEffectDelegate() {
        if (soundEffectDelegate == null) {
            soundEffectDelegate = new SoundEffectDelegate();
        }
    }

    @Override
    public int getCurrentLiveAppId() {
        // Reflects the last setMobileLiveTestEnv call: 22014 in a debuggable build that asked for
        // test, otherwise 15013.
        return LiveAppConfig.getLiveAppId();
    }

    @Override
    public void enableReverbEx(boolean enable) {
        mediaSdk.enableReverbEx(enable);
    }

    @Override
    public void setReverbExMode(int mode) {
        mediaSdk.setReverbExMode(mode);
    }


    @Override
    public void setLiveVideoEncodeAdjust(int videoW, int videoH) {
        // Whichever of the three live-stat methods runs first creates the delegate, and all three
        // then share its single VideoParams.
        if (liveStatDelegate == null) {
            liveStatDelegate = new LiveStatDelegate();
        }
        liveStatDelegate.setLiveVideoEncodeAdjust(videoW, videoH);
    }

    @Override
    public void setLiveVideoEncodeStat(int bitRate, int frameRate) {
        if (liveStatDelegate == null) {
            liveStatDelegate = new LiveStatDelegate();
        }
        liveStatDelegate.setLiveVideoEncodeStat(bitRate, frameRate);
    }

    @Override
    public VideoParams getLiveStatInfo() {
        // Called before any setter, this returns a VideoParams holding whatever its constructor
        // left in the fields.
        if (liveStatDelegate == null) {
            liveStatDelegate = new LiveStatDelegate();
        }
        return liveStatDelegate.getLiveStatInfo();
    }

    @Override
    public void setSoundEffectParam(String param) {
        // The parameter string goes to the engine; the delegate does nothing if the engine holder
        // returns null.
        ensureSoundEffectDelegate();
        soundEffectDelegate.setSoundEffectParam(param);
    }
}
