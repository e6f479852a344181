// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the base of codec renderers. The stand-in player runs no renderer, so this one opens no codec: it answers which formats the platform's decoders take and keeps the codec hooks its subclasses override.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

import java.util.List;

public abstract class MediaCodecRenderer extends BaseRenderer {
    public static class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final String decoderName;
        public final String diagnosticInfo;

        public DecoderInitializationException(Format format, Throwable cause, boolean secureDecoderRequired, String decoderName) {
            super("Decoder init failed: " + decoderName + ", " + format, cause);
            this.mimeType = format != null ? format.sampleMimeType : null;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
            // Always null in this stub; ExoPlayer fills it from the cause when that is a platform
            // codec exception.
            this.diagnosticInfo = null;
        }
    }

    private final MediaCodecSelector mediaCodecSelector;
    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    protected DecoderCounters decoderCounters = new DecoderCounters();

    public MediaCodecRenderer(int trackType, MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys,
            float assumedMinimumCodecOperatingRate) {
        super(trackType);
        this.mediaCodecSelector = mediaCodecSelector;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final int supportsFormat(Format format) throws ExoPlaybackException {
        try {
            return supportsFormat(mediaCodecSelector, drmSessionManager, format);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            throw ExoPlaybackException.createForRenderer(e, getIndex());
        }
    }

    protected abstract int supportsFormat(MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, Format format)
            throws MediaCodecUtil.DecoderQueryException;

    /**
     * FORMAT_HANDLED when a platform decoder takes the format's MIME type; FORMAT_UNSUPPORTED_DRM
     * for protected content, which the stand-in cannot play.
     */
    protected static int supportsFormatByDecoders(MediaCodecSelector mediaCodecSelector, Format format)
            throws MediaCodecUtil.DecoderQueryException {
        if (format.drmInitData != null) {
            return FORMAT_UNSUPPORTED_DRM;
        }
        List<MediaCodecInfo> infos = mediaCodecSelector.getDecoderInfos(format.sampleMimeType, false);
        return infos.isEmpty() ? FORMAT_UNSUPPORTED_SUBTYPE : FORMAT_HANDLED;
    }

    /**
     * Empty in this stub, so nothing is ever decoded or output; ExoPlayer's renderer feeds and
     * drains its codec here.
     */
    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
    }

    @Override
    public boolean isReady() {
        // ExoPlayer also needs an input format and no pending DRM keys, and can be ready from a
        // held output buffer; this stub asks only whether the source is ready.
        return isSourceReady();
    }

    @Override
    public boolean isEnded() {
        // ExoPlayer ends when the codec has output its end of stream; this stub ends once the
        // final stream has been read to its end.
        return isCurrentStreamFinal() && hasReadStreamToEnd();
    }

    @Override
    protected void onDisabled() {
        releaseCodec();
    }

    protected void releaseCodec() {
    }

    protected void onCodecInitialized(String name, long initializedTimestampMs, long initializationDurationMs) {
    }

    protected void onQueueInputBuffer(DecoderInputBuffer buffer) {
    }

    protected void onProcessedOutputBuffer(long presentationTimeUs) {
    }
}
