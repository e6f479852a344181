package com.heytap.heytapplayer.ext.ffmpeg;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioDecoderException;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.SimpleDecoderAudioRenderer;
import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.util.MimeTypes;
import com.heytap.heytapplayer.core.Constants;
import com.heytap.heytapplayer.core.Logger;

/**
 * Decodes and renders audio using FFmpeg.
 */
public final class FfmpegAudioRenderer extends SimpleDecoderAudioRenderer implements Constants {
  private static final String TAG = "FfmpegAudioRenderer";

  /**
   * The number of input and output buffers.
   */
  private static final int NUM_INPUT_BUFFERS = 16;
  /**
   * The default input buffer size.
   */
  private static final int MAX_INPUT_BUFFER_SIZE = 960 * 6;

  private FfmpegAudioDecoder audioDecoder;

  /**
   * Creates a new instance with no listener and no audio processors.
   */
  public FfmpegAudioRenderer() {
    // No handler, no listener and an empty audio processor array.
    this(null, null);
  }

  /**
   * @param eventHandler A handler to use when delivering events to listener. May be null if
   *                     delivery of events is not required.
   * @param listener     A listener of events. May be null if delivery of events is not required.
   * @param audioProcessors Optional {@link AudioProcessor}s that will process audio before output.
   */
  public FfmpegAudioRenderer(
      Handler eventHandler,
      AudioRendererEventListener listener,
      AudioProcessor... audioProcessors) {
    super(eventHandler, listener, audioProcessors);
  }

  @Override
  protected int supportsFormatInternal(DrmSessionManager<ExoMediaCrypto> drmSessionManager,
                                       Format format) {
    Logger.d(TAG, Integer.MIN_VALUE, format.toString());
    String mimeType = format.sampleMimeType;
    // Library availability and audio type are checked first; an unsupported subtype is reported
    // before any DRM check.
    if (FfmpegLibrary.isAvailable() && MimeTypes.isAudio(mimeType)) {
      if (!FfmpegLibrary.supportsFormat(mimeType)) {
        Logger.d(TAG, Integer.MIN_VALUE, "Format Not Support");
        return FORMAT_UNSUPPORTED_SUBTYPE;
      }
      if (!supportsFormatDrm(drmSessionManager, format.drmInitData)) {
        Logger.d(TAG, Integer.MIN_VALUE, "Drm Not Support");
        return FORMAT_UNSUPPORTED_DRM;
      }
      Logger.d(TAG, Integer.MIN_VALUE, "Ffmpeg Support");
      return FORMAT_HANDLED;
    }
    Logger.d(TAG, Integer.MIN_VALUE, "LibAlive: %b, isVideo: %b", FfmpegLibrary.isAvailable(),
        MimeTypes.isAudio(mimeType));
    return FORMAT_UNSUPPORTED_TYPE;
  }

  @Override
  protected SimpleDecoder createDecoder(Format format, ExoMediaCrypto mediaCrypto) throws AudioDecoderException {
    return createFfmpegDecoder(format, mediaCrypto);
  }

  protected FfmpegAudioDecoder createFfmpegDecoder(Format format, ExoMediaCrypto mediaCrypto)
      throws FfmpegAudioDecoderException {
    // The same count, 16, is used for both input and output buffers. The initial input size is 960
    // * 6 = 5760 bytes. The decoder is kept so getOutputFormat can read its channel count and
    // sample rate.
    return audioDecoder = new FfmpegAudioDecoder(NUM_INPUT_BUFFERS, NUM_INPUT_BUFFERS, MAX_INPUT_BUFFER_SIZE,
        format.sampleMimeType, format.initializationData);
  }

  @Override
  public Format getOutputFormat() {
    // This must be called only after createFfmpegDecoder has stored a decoder. The output is
    // always 16-bit PCM at the decoder's channel count and sample rate.
    return Format.createAudioSampleFormat(
        null,
        MimeTypes.AUDIO_RAW,
        null,
        Format.NO_VALUE,
        Format.NO_VALUE,
        audioDecoder.getChannelCount(),
        audioDecoder.getSampleRate(),
        C.ENCODING_PCM_16BIT,
        null,
        null,
        0,
        null);
  }

  @Override
  public final int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException {
    // Switching mime types needs a new decoder, so it is never seamless.
    return ADAPTIVE_NOT_SEAMLESS;
  }

}
