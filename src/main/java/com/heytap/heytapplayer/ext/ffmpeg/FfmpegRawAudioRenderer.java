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

/**
 * Decodes with FFmpeg the audio tracks that the FFmpeg parser ({@link FfmpegExtractor}) read
 * from their container, using the raw codec parameters it put in the format. It follows
 * {@link FfmpegAudioRenderer}, so it only gets the tracks that one declines.
 */
public final class FfmpegRawAudioRenderer extends SimpleDecoderAudioRenderer implements Constants {

  private static final int NUM_BUFFERS = 16;
  private static final int MAX_INPUT_BUFFER_SIZE = 960 * 6;

  private FfmpegAudioDecoder audioDecoder;

  public FfmpegRawAudioRenderer(
      Handler eventHandler,
      AudioRendererEventListener listener,
      AudioProcessor... audioProcessors) {
    super(eventHandler, listener, audioProcessors);
  }

  @Override
  protected int supportsFormatInternal(DrmSessionManager<ExoMediaCrypto> drmSessionManager,
                                       Format format) {
    if (!FfmpegLibrary.isAvailable() || !MimeTypes.isAudio(format.sampleMimeType)) {
      return FORMAT_UNSUPPORTED_TYPE;
    }
    // Only the parser's formats carry the codec parameters that the decoder is opened with.
    if (!FfmpegExtractor.TAG.equals(format.label)) {
      return FORMAT_UNSUPPORTED_SUBTYPE;
    }
    if (!supportsFormatDrm(drmSessionManager, format.drmInitData)) {
      return FORMAT_UNSUPPORTED_DRM;
    }
    return FORMAT_HANDLED;
  }

  @Override
  protected SimpleDecoder createDecoder(Format format, ExoMediaCrypto mediaCrypto)
      throws AudioDecoderException {
    return audioDecoder = new FfmpegAudioDecoder(NUM_BUFFERS, NUM_BUFFERS, MAX_INPUT_BUFFER_SIZE,
        format.sampleMimeType, format.initializationData);
  }

  @Override
  public Format getOutputFormat() {
    return Format.createAudioSampleFormat(null, MimeTypes.AUDIO_RAW, null, Format.NO_VALUE,
        Format.NO_VALUE, audioDecoder.getChannelCount(), audioDecoder.getSampleRate(),
        C.ENCODING_PCM_16BIT, null, null, 0, null);
  }

  @Override
  public int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException {
    return ADAPTIVE_NOT_SEAMLESS;
  }
}
