/*
 * Exposes audio control as a lazily created singleton that forwards every AudioControl call, with
 * its arguments unchanged, to the object from AudioManagerImpl.getInstance(), keeping no state of
 * its own.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audio;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audio.AudioControl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioManagerImpl;

public class AudioManager2 implements AudioControl {
    private static final String TAG = "AudioManager";

    /**
     * Looked up once, when the singleton is built, so every later call goes to that same delegate.
     */
    private AudioControl audioManager = AudioManagerImpl.getInstance();

    @Override
    public void openAudio() {
        audioManager.openAudio();
    }

    @Override
    public void closeAudio() {
        audioManager.closeAudio();
    }

    @Override
    public void closeAudioByUid(long uid) {
        audioManager.closeAudioByUid(uid);
    }

    @Override
    public void openAudioByUid(long uid) {
        audioManager.openAudioByUid(uid);
    }

    @Override
    public void enableRenderVolumeDisplay(boolean isEnable) {
        audioManager.enableRenderVolumeDisplay(isEnable);
    }

    private AudioManager2() {
    }

    public static AudioManager2 getInstance() {
        // InstanceHolder is initialized on the first call here, so the JVM builds exactly one
        // instance without explicit locking.
        return AudioManager2.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static AudioManager2 instance = new AudioManager2();
    }
}
