package com.heytap.heytapplayer.ext.ffmpeg;

import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.core.video.SimpleDecoderVideoRenderer;
import com.heytap.heytapplayer.core.video.VideoDecoderException;

/**
 * {@link FfmpegVideoRenderer} Ffmpeg视频渲染器
 */
public final class FfmpegVideoRenderer extends SimpleDecoderVideoRenderer {
    private static final String TAG = "FfmpegVideoRenderer";

    /**
     * The number of input buffers.
     */
    private static final int NUM_INPUT_BUFFERS = 8;
    /**
     * The number of output buffers.
     */
    private static final int NUM_OUTPUT_BUFFERS = 16;
    /**
     * The initial input buffer size.
     */
    private static final int INITIAL_INPUT_BUFFER_SIZE = 768 * 1024;

    /** Creates a renderer with the superclass defaults. */
    public FfmpegVideoRenderer() {
    }

    /** @param joiningTimeMs The time within which the output surface must be reset, in milliseconds.
     */
    public FfmpegVideoRenderer(long joiningTimeMs) {
        super(joiningTimeMs);
    }

    /**
     * @param joiningTimeMs The time within which the output surface must be reset, in milliseconds.
     * @param eventHandler A handler to use when delivering events to {@code eventListener}. May be
     *     null if delivery of events is not required.
     * @param eventListener A listener of events. May be null if delivery of events is not required.
     * @param maxDroppedFrameCountToNotify The maximum number of frames that can be dropped between
     *     invocations of {@link VideoRendererEventListener#onDroppedFrames(int, long)}.
     */
    public FfmpegVideoRenderer(
            long joiningTimeMs,
            Handler eventHandler,
            VideoRendererEventListener eventListener,
            int maxDroppedFrameCountToNotify) {
        super(joiningTimeMs, eventHandler, eventListener, maxDroppedFrameCountToNotify);
    }

    @Override
    protected SimpleDecoder
            createDecoder(Format format, ExoMediaCrypto mediaCrypto)
            throws VideoDecoderException {
        // A new native decoder is built for each call. It throws if the library is missing, the
        // MIME type has no codec name or native initialization fails.
        return new FfmpegVideoDecoder(NUM_INPUT_BUFFERS, NUM_OUTPUT_BUFFERS,
                INITIAL_INPUT_BUFFER_SIZE, format);
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    protected int supportsFormatInternal(DrmSessionManager drmSessionManager, Format format) {
            Logger.d(TAG, Integer.MIN_VALUE, format.toString());
        String mimeType = format.sampleMimeType;
        // The checks run from broadest to narrowest, and the first one that fails picks the
        // result. An unavailable library or a non-video MIME type gives UNSUPPORTED_TYPE. An
        // unsupported codec gives UNSUPPORTED_SUBTYPE. Only after both pass is DRM support
        // checked, which gives UNSUPPORTED_DRM.
        if (!FfmpegLibrary.isAvailable() || !MimeTypes.isVideo(mimeType)) {
                Logger.d(TAG, Integer.MIN_VALUE, "LibAlive: %b, isVideo: %b",
                        FfmpegLibrary.isAvailable(),
                        MimeTypes.isVideo(mimeType));
            return FORMAT_UNSUPPORTED_TYPE;
        } else if (!FfmpegLibrary.supportsFormat(format)) {
                Logger.d(TAG, Integer.MIN_VALUE, "Format Not Support");
            return FORMAT_UNSUPPORTED_SUBTYPE;
         } else if (!supportsFormatDrm(drmSessionManager, format.drmInitData)) {
                Logger.d(TAG, Integer.MIN_VALUE, "Drm Not Support");
            return FORMAT_UNSUPPORTED_DRM;
        }

            Logger.d(TAG, Integer.MIN_VALUE, "Ffmpeg support.");
        return FORMAT_HANDLED;
    }
}
