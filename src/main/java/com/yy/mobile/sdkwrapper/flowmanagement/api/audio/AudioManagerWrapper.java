/*
 * Exposes audio mute and unmute control, for everyone or for one talker id, plus the render-volume
 * display switch. It is a process-wide singleton that forwards each call unchanged to the
 * AudioManagerImpl singleton and keeps no state of its own.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audio;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audio.AudioControl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioManagerImpl;

/**
 * 静音、打开 指定talkerId
 */
public class AudioManagerWrapper implements AudioControl {

    private static final String TAG = "AudioManager";
    /**
     * Bound once when the single wrapper is built, so every call goes to the instance that
     * AudioManagerImpl.getInstance() returned at that moment.
     */
    private AudioControl delegate = AudioManagerImpl.getInstance();

    @Override
    public void openAudio() {
        delegate.openAudio();
    }

    @Override
    public void closeAudio() {
        delegate.closeAudio();
    }

    @Override
    public void closeAudioByUid(long talkerId) {
        delegate.closeAudioByUid(talkerId);
    }

    @Override
    public void openAudioByUid(long talkerId) {
        delegate.openAudioByUid(talkerId);
    }

    @Override
    public void enableRenderVolumeDisplay(boolean enabled) {
        delegate.enableRenderVolumeDisplay(enabled);
    }

    private AudioManagerWrapper() {
    }

    /**
     * Holder idiom: the JVM builds the only instance on the first getInstance call, and class
     * initialization makes that one-time construction thread-safe.
     */
    private static class InstanceHolder {
        private static AudioManagerWrapper instance = new AudioManagerWrapper();
    }

    public static AudioManagerWrapper getInstance() {
        return AudioManagerWrapper.InstanceHolder.instance;
    }
}
