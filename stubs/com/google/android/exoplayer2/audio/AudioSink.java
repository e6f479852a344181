// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the audio output. Only its failures are used here.
package com.google.android.exoplayer2.audio;

/**
 * Holds only its exception types; the library's AudioSink also declares playback methods such as
 * configure and handleBuffer.
 */
public interface AudioSink {
    final class ConfigurationException extends Exception {
        public ConfigurationException(Throwable cause) {
            super(cause);
        }

        public ConfigurationException(String message) {
            super(message);
        }
    }

    final class InitializationException extends Exception {
        public final int audioTrackState;

        public InitializationException(int audioTrackState, int sampleRate, int channelConfig, int bufferSize) {
            super("AudioTrack init failed: " + audioTrackState + ", Config(" + sampleRate + ", " + channelConfig + ", "
                    + bufferSize + ")");
            this.audioTrackState = audioTrackState;
        }
    }

    final class WriteException extends Exception {
        public final int errorCode;

        public WriteException(int errorCode) {
            super("AudioTrack write failed: " + errorCode);
            this.errorCode = errorCode;
        }
    }
}
