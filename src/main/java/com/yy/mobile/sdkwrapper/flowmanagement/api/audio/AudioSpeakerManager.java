package com.yy.mobile.sdkwrapper.flowmanagement.api.audio;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audio.SpeakerProvider;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audio.UidListProvider;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioSpeakersManager;

/**
 * Public facade for the speaker uid list. getUids returns exactly what the AudioSpeakersManager
 * singleton returns, with no copy or filtering here.
 */
public class AudioSpeakerManager implements UidListProvider {
    private static final String TAG = "AudioSpeakerManager";

    private SpeakerProvider speakerManager = AudioSpeakersManager.getInstance();

    @Override
    public Long[] getUids() {
        return speakerManager.getSpeakers();
    }
    private AudioSpeakerManager() {
    }

    public static AudioSpeakerManager getInstance() {
        return AudioSpeakerManager.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static AudioSpeakerManager instance = new AudioSpeakerManager();
    }
}
