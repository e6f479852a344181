// Stand-in for the speech message recorder of the native media SDK (duowan media library), which
// no registry serves: the native recorder is absent, so Open() fails and nothing is recorded.
package com.duowan.mobile.media;

public class SpeechMsgRecorder {

    /** Events of a recording, called back by the recorder. */
    public interface SpeechMsgRecorderNotify {
        void OnAudioVolumeVisual(int volume, int cookie);

        void OnAudioRecordError();

        void OnStopRecordData(int duration, int cookie);

        void OnReachMaxDuration(int duration, int cookie);
    }

    private SpeechMsgRecorderNotify notify;

    public SpeechMsgRecorder(String fileName, long cookie, int codecType, int maxTime) {
    }

    /** No native recorder to open: always false. */
    public boolean Open() {
        return false;
    }

    public void SetRecorderNotify(SpeechMsgRecorderNotify notify) {
        this.notify = notify;
    }

    public void Start() {
    }

    public void Stop() {
    }

    public void Destroy() {
        notify = null;
    }
}
