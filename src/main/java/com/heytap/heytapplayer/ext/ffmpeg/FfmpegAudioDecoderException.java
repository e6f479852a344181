/*
 * Thrown only from inside the ffmpeg package, as both constructors are package-private; its
 * message and optional cause go to AudioDecoderException.
 */
package com.heytap.heytapplayer.ext.ffmpeg;

import com.google.android.exoplayer2.audio.AudioDecoderException;

/**
 * Thrown when the ffmpeg audio decoder fails.
 */
public final class FfmpegAudioDecoderException extends AudioDecoderException {
    FfmpegAudioDecoderException(String message) {
        super(message);
    }

    FfmpegAudioDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
