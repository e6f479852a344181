// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): an audio decoding failure.
package com.google.android.exoplayer2.audio;

public class AudioDecoderException extends Exception {
    public AudioDecoderException(String message) {
        super(message);
    }

    public AudioDecoderException(Throwable cause) {
        super(cause);
    }

    public AudioDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
