package com.heytap.heytapplayer.core.video;

/**
 * Thrown when a video decoder fails to load, start or decode.
 */
public class VideoDecoderException extends Exception {
    public VideoDecoderException(String message) {
        super(message);
    }

    public VideoDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
