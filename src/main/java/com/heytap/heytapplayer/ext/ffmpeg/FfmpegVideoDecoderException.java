/*
 * Reports FFmpeg video decoding failures as a VideoDecoderException, folding the numeric error
 * code into the message through ExceptionUtils.formatMessage.
 */
package com.heytap.heytapplayer.ext.ffmpeg;

import com.heytap.heytapplayer.core.ExceptionUtils;
import com.heytap.heytapplayer.core.video.VideoDecoderException;

/**
 * Thrown when an FFmpeg decoder error occurs.
 */
public final class FfmpegVideoDecoderException extends VideoDecoderException {

  /**
   * Package-private, so only classes in this package can raise it.
   */
  FfmpegVideoDecoderException(int errorCode, String message) {
    super(ExceptionUtils.formatMessage(errorCode, message));
  }

  /**
   * Also keeps the underlying cause for the stack trace.
   */
  FfmpegVideoDecoderException(int errorCode, String message, Throwable cause) {
    super(ExceptionUtils.formatMessage(errorCode, message), cause);
  }

}
