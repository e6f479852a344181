/*
 * Singleton facade that reports the current active speakers by forwarding getSpeakers to the
 * AudioSpeakersManager singleton.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audio;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audio.SpeakerProvider;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioSpeakersManager;

/**
 * 活跃说话人
 */
public class SpeakerManagerWrapper implements SpeakerProvider {

    private static final String TAG = "AudioSpeakerManager";

    private SpeakerProvider delegate = AudioSpeakersManager.getInstance();

    @Override
    public Long[] getSpeakers() {
        // No copy or null check is made here, so callers get exactly the array the delegate
        // returns.
        return delegate.getSpeakers();
    }

    private SpeakerManagerWrapper() {
    }

    /**
     * Lazily created on the first getInstance call through class initialization.
     */
    private static class InstanceHolder {
        private static SpeakerManagerWrapper instance = new SpeakerManagerWrapper();
    }

    public static SpeakerManagerWrapper getInstance() {
        return SpeakerManagerWrapper.InstanceHolder.instance;
    }
}
