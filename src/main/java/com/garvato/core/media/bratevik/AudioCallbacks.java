/*
 * Groups three callback interfaces for audio recording and playback, one of them deprecated. They
 * report errors, stops, reached limits and volume or status updates through int arguments whose
 * meaning these interfaces leave undefined.
 */
package com.garvato.core.media.bratevik;

public class AudioCallbacks {

    @Deprecated
    public static interface LegacyRecordListener {

        public void onError(int i);

        public void onVolumeUpdate(int i);

        public void onRecordEvent(int event, int param1, int param2, String extra);
    }

    public static interface AudioRecordListener {

        void onAudioRecordError();

        void onStopRecordData(int i, int j);

        void onReachMaxDuration(int i, int j);

        void onAudioVolumeVisual(int i, int j);
    }

    public static interface AudioPlayListener {
        void onAudioPlayError();

        void onReachMaxPlayTime(int i, int j);

        void onAudioPlayStatus(int i, int j, int k);

        void onStopPlayData(int i, int j);
    }
}
