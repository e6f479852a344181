/*
 * Forms the base of decoder-driven video renderers. The decoder is created lazily, on the first
 * render call that finds a stream format, and released when the renderer is disabled. On a
 * position reset it is flushed. render does no more than make sure the decoder exists. Readiness
 * and the end of the stream come from the base renderer's stream state. The surface from the
 * player's MSG_SET_SURFACE message is kept for subclasses. Events are posted to the handler only
 * when both a handler and a listener were given.
 */
package com.heytap.heytapplayer.core.video;

import android.os.Handler;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Base of video renderers that decode through a {@link SimpleDecoder} of the extension. Format
 * support is decided by the subclass; the renderer builds its decoder when it is enabled and
 * releases it when disabled, and keeps the output surface set by the player.
 */
public abstract class SimpleDecoderVideoRenderer extends BaseRenderer {

    /**
     * The allowed joining time used by the no-argument constructor.
     */
    private static final long DEFAULT_JOINING_TIME_MS = 5000;
    /**
     * Used by the constructors that do not take a dropped-frame limit.
     */
    private static final int DEFAULT_MAX_DROPPED_FRAMES = 50;

    protected final long allowedJoiningTimeMs;
    protected final int maxDroppedFramesToNotify;
    @Nullable
    protected final Handler eventHandler;
    @Nullable
    protected final VideoRendererEventListener eventListener;
    /**
     * Counts decoder inits and releases; the same object is handed to the listener with the
     * enabled and disabled events.
     */
    protected final DecoderCounters decoderCounters = new DecoderCounters();

    @Nullable
    private DrmSessionManager drmSessionManager;
    /**
     * Null until the first render that finds a format, and again after disable.
     */
    @Nullable
    private SimpleDecoder decoder;
    @Nullable
    private Surface surface;

    public SimpleDecoderVideoRenderer() {
        this(DEFAULT_JOINING_TIME_MS);
    }

    public SimpleDecoderVideoRenderer(long allowedJoiningTimeMs) {
        this(allowedJoiningTimeMs, null, null, DEFAULT_MAX_DROPPED_FRAMES);
    }

    public SimpleDecoderVideoRenderer(long allowedJoiningTimeMs, @Nullable Handler eventHandler,
                                      @Nullable VideoRendererEventListener eventListener,
                                      int maxDroppedFramesToNotify) {
        // Registers this renderer for the video track type.
        super(C.TRACK_TYPE_VIDEO);
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.maxDroppedFramesToNotify = maxDroppedFramesToNotify;
    }

    @Override
    public final int supportsFormat(Format format) {
        // The subclass gets the current DRM manager, which may be null, along with the format.
        return supportsFormatInternal(drmSessionManager, format);
    }

    protected abstract int supportsFormatInternal(DrmSessionManager drmSessionManager, Format format);

    protected abstract SimpleDecoder createDecoder(Format format, ExoMediaCrypto mediaCrypto)
            throws VideoDecoderException;

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        if (decoder == null) {
            // Retried on each render until a format is known; after that the decoder exists and
            // this is skipped.
            maybeInitDecoder();
        }
    }

    @Override
    public boolean isEnded() {
        // Ended only when the stream has been read to its end and no further stream follows.
        return hasReadStreamToEnd() && isCurrentStreamFinal();
    }

    @Override
    public boolean isReady() {
        return isSourceReady();
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == C.MSG_SET_SURFACE) {
            // Stored as given; null clears the surface. Any other message goes to the base
            // renderer.
            surface = (Surface) message;
        } else {
            super.handleMessage(messageType, message);
        }
    }

    @Nullable
    protected final Surface getSurface() {
        return surface;
    }

    @Override
    protected void onEnabled(boolean joining) throws ExoPlaybackException {
        if (eventHandler != null && eventListener != null) {
            // Posted so the listener runs on the handler's thread, not the playback thread.
            eventHandler.post(() -> eventListener.onVideoEnabled(decoderCounters));
        }
    }

    @Override
    protected void onDisabled() {
        // The decoder is released before the disabled event, so the counters sent with it include
        // the release.
        releaseDecoder();
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(() -> eventListener.onVideoDisabled(decoderCounters));
        }
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        if (decoder != null) {
            // Flushing drops data from before the reset; with no decoder yet there is nothing to
            // drop.
            decoder.flush();
        }
    }

    private void maybeInitDecoder() throws ExoPlaybackException {
        Format[] formats = getStreamFormats();
        // No usable format yet: the decoder stays null and the next render tries again.
        if (formats == null || formats.length == 0 || formats[0] == null) {
            return;
        }
        // Only the first stream format is used to build the decoder.
        final Format format = formats[0];
        try {
            long start = android.os.SystemClock.elapsedRealtime();
            // No media crypto is passed to the subclass here.
            decoder = createDecoder(format, null);
            final long end = android.os.SystemClock.elapsedRealtime();
            decoderCounters.decoderInitCount++;
            if (eventHandler != null && eventListener != null) {
                final String name = decoder.getClass().getSimpleName();
                // Reports the decoder's class name, the end time and the build time in
                // milliseconds; for a start at 1000 and an end at 1040, the duration is 40.
                eventHandler.post(() -> eventListener.onVideoDecoderInitialized(name, end, end - start));
            }
        } catch (VideoDecoderException e) {
            // Wrapped with this renderer's index, so the player can tell which renderer failed.
            throw ExoPlaybackException.createForRenderer(e, getIndex());
        }
    }

    private void releaseDecoder() {
        if (decoder != null) {
            decoder.release();
            // Cleared so that the next render after re-enabling builds a new decoder.
            decoder = null;
            decoderCounters.decoderReleaseCount++;
        }
    }
}
