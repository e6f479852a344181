/*
 * Extends the MediaCodec video renderer so that a decoding failure takes it out of playback rather
 * than failing playback, and logs codec start-up timing. A throwable from render marks it invalid
 * and is passed to the OnUnavailableListener; afterwards supportsFormat declines every format and
 * release errors are only logged. supportsFormat also declines every format while the player's
 * current extractor is the ffmpeg extractor class. Each codec initialization resets two flags so
 * that the first queued input and the first processed output of that codec are each logged once
 * through PerfLogger.
 */
package com.heytap.heytapplayer.renderer;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererDecoderCounter;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.heytap.heytapplayer.ExtensionClassNames;
import com.heytap.heytapplayer.HeytapPlayerImpl;
import com.heytap.heytapplayer.ReflectUtils;
import com.heytap.heytapplayer.core.PerfLogger;
import com.heytap.heytapplayer.core.annotation.ForExtension;

/**
 * The MediaCodecVideoRenderer extension of {@link MediaCodecVideoRenderer}.
 */
@ForExtension
public class HeytapCodecVideoRenderer extends MediaCodecVideoRenderer implements
        RendererDecoderCounter,
        RendererTag ,
        UnstableRenderer {

    private static final String TAG = "HeytapCodecVideoRenderer";

    /**
     * Goes false only when render catches a throwable and is never reset here.
     */
    private boolean valid = true;
    private OnUnavailableListener listener;
    /**
     * When set through setRandomFailedForTest, render injects failures to exercise the
     * invalidation path.
     */
    private boolean randomFailed = false;

    /**
     * Both flags are set true again in onCodecInitialized, so each new codec logs its own first
     * input and first output.
     */
    private boolean firstInqueue = true;
    private boolean firstOutBuffer = true;

    /**
     * Constructors only forward to MediaCodecVideoRenderer; the state fields keep their initial
     * values.
     */
    public HeytapCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector) {
        super(context, mediaCodecSelector);
    }

    public HeytapCodecVideoRenderer(final Context context,
                                    final MediaCodecSelector mediaCodecSelector,
                                    final long allowedJoiningTimeMs) {
        super(context, mediaCodecSelector, allowedJoiningTimeMs);
    }

    public HeytapCodecVideoRenderer(final Context context,
                                    final MediaCodecSelector mediaCodecSelector,
                                    final long allowedJoiningTimeMs,
                                    @Nullable final Handler eventHandler,
                                    @Nullable final VideoRendererEventListener eventListener,
                                    final int maxDroppedFrameCountToNotify) {
        super(context, mediaCodecSelector, allowedJoiningTimeMs,
                eventHandler, eventListener, maxDroppedFrameCountToNotify);
    }

    public HeytapCodecVideoRenderer(final Context context, final MediaCodecSelector mediaCodecSelector,
                                    final long allowedJoiningTimeMs,
                                    @Nullable DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                    final boolean playClearSamplesWithoutKeys,
                                    @Nullable final Handler eventHandler,
                                    @Nullable final VideoRendererEventListener eventListener,
                                    final int maxDroppedFrameCountToNotify) {
        super(context, mediaCodecSelector, allowedJoiningTimeMs, drmSessionManager,
                playClearSamplesWithoutKeys, eventHandler, eventListener, maxDroppedFrameCountToNotify);
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        try {
            super.render(positionUs, elapsedRealtimeUs);
            // Test failure: positionUs minus 60 s must exceed 10 s, so it applies only past 70 s
            // (for example 75,000,000 µs gives 15 s, which exceeds 10 s). Each render call past
            // that point then has about a 1% chance to throw, and the throw sits inside the try,
            // so it takes the same invalidation path as a real failure.
            if (randomFailed && (positionUs - 60 * 1000000L > 10 * 1000000L && Math.random() < 0.01f)) {   //only for test.
                throw new RuntimeException("renderer failed just for test");
            }
        } catch (Throwable throwable) {
            // valid is cleared before notifying, so the listener already sees supportsFormat
            // declining.
            valid = false;
            notifyListener(throwable);
        }
    }

    @Override
    public void setOnUnavailableListener(OnUnavailableListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    protected int supportsFormat(MediaCodecSelector mediaCodecSelector,
                                 DrmSessionManager<FrameworkMediaCrypto>
                                                 drmSessionManager,
                                 Format format) throws MediaCodecUtil.DecoderQueryException {

        // Declines every format while the player's current extractor has the canonical name
        // ExtensionClassNames.ffmpegExtractorClassName. The player is found through the field named
        // listener and its enclosing instance; a null at either step skips the check.
        Object listener = ReflectUtils.getField(this, Object.class, "listener");
        if (listener != null) {
            HeytapPlayerImpl player = ReflectUtils.getField(listener, HeytapPlayerImpl.class, "this$0");
            if (player != null) {
                Extractor extractor = player.getCurrentExtractor();
                if (extractor != null && extractor.getClass().getCanonicalName().compareTo(ExtensionClassNames.ffmpegExtractorClassName) == 0) {
                    return FORMAT_UNSUPPORTED_TYPE;
                }
            }
        }
        // Only a renderer that has not failed consults the base class codec lookup.
        return valid?super.supportsFormat(mediaCodecSelector, drmSessionManager, format):FORMAT_UNSUPPORTED_TYPE;
    }

    @Override
    public DecoderCounters getDecoderCounters() {
        // Exposes the base class decoderCounters.
        return decoderCounters;
    }

    private void notifyListener(Throwable throwable) {
        if (listener != null) {
            // getIndex comes from BaseRenderer and identifies the failed renderer; with no
            // listener the failure shows only through isValid.
            listener.onRendererUnavailable(getIndex(), this, throwable);
        }
    }

    @Override
    protected void releaseCodec() {
        try {
            // After a failure, a second exception while releasing the broken codec is logged and
            // swallowed; while valid it propagates unchanged.
            super.releaseCodec();
        } catch (Exception e) {
            if (valid) {
                throw e;
            } else {
                Log.w(TAG, "release codec has Exception when inValid" , e);
            }
        }
    }

    @Override
    public String getRendererTag() {
        return "FF_VIDEO";
    }

    public void setRandomFailedForTest(boolean randomFailed) {
        this.randomFailed = randomFailed;
    }

    @Override
    protected void onCodecInitialized(String name, long initializedTimestampMs,
                                      long initializationDurationMs) {
        super.onCodecInitialized(name, initializedTimestampMs, initializationDurationMs);
        firstInqueue = true;
        firstOutBuffer = true;

        // initializedTimestampMs is on the elapsedRealtime clock, so adding the wall-clock offset
        // converts it. Example: currentTimeMillis 1,000,000 and elapsedRealtime 5,000 give an
        // offset of 995,000, so 4,800 becomes 999,800, and with a 300 ms duration the logged start
        // is 999,500.
        long realtimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime() + initializedTimestampMs;
        PerfLogger.d("Initialize media codec from %s to %s, spend %d ms.",
                PerfLogger.formatTime(realtimeMillis - initializationDurationMs),
                PerfLogger.formatTime(realtimeMillis),
                initializationDurationMs);
    }

    @Override
    protected void onQueueInputBuffer(DecoderInputBuffer buffer) {
        super.onQueueInputBuffer(buffer);
        // Runs after the base hook; the flag makes this log fire only for the first input buffer
        // of each codec.
        if (firstInqueue) {
            firstInqueue = false;
            long realtimeMillis = System.currentTimeMillis();
            PerfLogger.d("MediaCodec: First in queue at %s", PerfLogger.formatTime(realtimeMillis));
        }
    }

    @Override
    protected void onProcessedOutputBuffer(long presentationTimeUs) {
        super.onProcessedOutputBuffer(presentationTimeUs);
        // Logs the wall-clock time of the first output buffer processed by the current codec, once
        // until the next initialization.
        if (firstOutBuffer) {
            firstOutBuffer = false;
            long realtimeMillis = System.currentTimeMillis();
            PerfLogger.d("MediaCodec: First out buffer at %s", PerfLogger.formatTime(realtimeMillis));
        }
    }
}
