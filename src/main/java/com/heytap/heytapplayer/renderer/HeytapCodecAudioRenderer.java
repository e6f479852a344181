/*
 * Extends the MediaCodec audio renderer so that a failure takes it out of playback instead of
 * failing playback. Any throwable from render marks the renderer invalid and is reported to the
 * registered OnUnavailableListener; from then on supportsFormat declines every format and codec
 * release errors are only logged. supportsFormat also declines all formats while the player's
 * current extractor is the ffmpeg extractor class, and it declines raw audio on SDK 22 and all
 * FLAC. getMediaFormat flags AAC read by an ADTS extractor, and the player and extractor are both
 * reached by reading private fields reflectively.
 */
package com.heytap.heytapplayer.renderer;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererDecoderCounter;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.Util;
import com.heytap.heytapplayer.ExtensionClassNames;
import com.heytap.heytapplayer.HeytapPlayerImpl;
import com.heytap.heytapplayer.ReflectUtils;
import com.heytap.heytapplayer.core.annotation.ForExtension;

/**
 * MediaCodecAudioRenderer.
 *
 */
@ForExtension
public class HeytapCodecAudioRenderer extends MediaCodecAudioRenderer implements RendererDecoderCounter,
        RendererTag,
        UnstableRenderer {
    /**
     * Used only for the warning logged when releasing the codec after a failure.
     */
    private static final String TAG = "HeytapAudioRenderer";

    /**
     * Starts true and goes false only when render catches a throwable; nothing here sets it back.
     */
    private boolean valid = true;
    /**
     * Set by setOnUnavailableListener and may stay null, in which case failures are not reported.
     */
    private OnUnavailableListener listener;
    private boolean randomFailed = false;

    /**
     * Every constructor only forwards its arguments to the matching MediaCodecAudioRenderer
     * constructor; valid starts true and no listener is set until setOnUnavailableListener.
     */
    public HeytapCodecAudioRenderer(Context context,
                                    MediaCodecSelector mediaCodecSelector) {
        super(context, mediaCodecSelector);
    }

    public HeytapCodecAudioRenderer(Context context,
                                    MediaCodecSelector mediaCodecSelector,
                                    @Nullable Handler eventHandler,
                                    @Nullable AudioRendererEventListener eventListener) {
        super(context, mediaCodecSelector, eventHandler, eventListener);
    }

    public HeytapCodecAudioRenderer(final Context context,
                                    final MediaCodecSelector mediaCodecSelector,
                                    @Nullable DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                    final boolean playClearSamplesWithoutKeys) {
        super(context, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys);
    }

    public HeytapCodecAudioRenderer(final Context context,
                                    final MediaCodecSelector mediaCodecSelector,
                                    @Nullable DrmSessionManager<FrameworkMediaCrypto>
                        drmSessionManager,
                                    final boolean playClearSamplesWithoutKeys,
                                    @Nullable Handler eventHandler,
                                    @Nullable AudioRendererEventListener eventListener) {
        super(context, mediaCodecSelector, drmSessionManager,
                playClearSamplesWithoutKeys, eventHandler, eventListener);
    }

    public HeytapCodecAudioRenderer(final Context context,
                                    final MediaCodecSelector mediaCodecSelector,
                                    @Nullable DrmSessionManager<FrameworkMediaCrypto>
                                            drmSessionManager,
                                    final boolean playClearSamplesWithoutKeys,
                                    @Nullable Handler eventHandler,
                                    @Nullable AudioRendererEventListener eventListener,
                                    @Nullable AudioCapabilities audioCapabilities,
                                    final AudioProcessor... audioProcessors) {
        super(context, mediaCodecSelector, drmSessionManager,
                playClearSamplesWithoutKeys,
                eventHandler, eventListener, audioCapabilities, audioProcessors);
    }

    public HeytapCodecAudioRenderer(final Context context,
                                    final MediaCodecSelector mediaCodecSelector,
                                    @Nullable DrmSessionManager<FrameworkMediaCrypto>
                                            drmSessionManager,
                                    final boolean playClearSamplesWithoutKeys,
                                    @Nullable Handler eventHandler,
                                    @Nullable AudioRendererEventListener eventListener,
                                    final AudioSink audioSink) {
        super(context, mediaCodecSelector, drmSessionManager,
                playClearSamplesWithoutKeys,
                eventHandler, eventListener, audioSink);
    }

    /**
     * Walks private fields reflectively: stream, its enclosing instance, that object's
     * extractorHolder, then its extractor. A null at any step returns null, so callers must treat
     * null as an unknown extractor.
     */
    private Extractor getExtractor() {
        Object stream = ReflectUtils.getField(this, Object.class, "stream");
        if (stream == null) {
            return null;
        }
        Object sampleStream = ReflectUtils.getField(stream, Object.class, "this$0");
        if (sampleStream == null) {
            return null;
        }
        Object extractorHolder = ReflectUtils.getField(sampleStream, Object.class, "extractorHolder");
        if (extractorHolder == null) {
            return null;
        }
        Extractor extractor = ReflectUtils.getField(extractorHolder, Extractor.class, "extractor");
        return extractor;
    }

    @Override
    protected MediaFormat getMediaFormat(Format format, String codecMimeType,
            int maxInputSize, float codecOperatingRate) {
        // Starts from the base class format so all standard keys are kept; at most the ADTS flag
        // is added.
        MediaFormat mediaFormat = super.getMediaFormat(format, codecMimeType,
                maxInputSize, codecOperatingRate);
        // Only for AAC (audio/mp4a-latm): when the source extractor is an AdtsExtractor, the
        // is-adts key tells MediaCodec that each input buffer starts with an ADTS header. Any
        // other extractor, or an unknown one, leaves the format as the base class built it.
        if ("audio/mp4a-latm".compareTo(format.sampleMimeType) == 0) {
            Extractor extractor = getExtractor();
            if (extractor != null && extractor instanceof AdtsExtractor) {
                mediaFormat.setInteger("is-adts", 1);
            }
        }
        return mediaFormat;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        try {
            // Every Throwable, including errors and ExoPlaybackException, is caught here, so a
            // failing render does not reach the player as a playback error; instead the renderer
            // invalidates itself and reports the failure.
            super.render(positionUs, elapsedRealtimeUs);
        } catch (Throwable throwable) {
            // Clearing valid before notifying means a listener that queries supportsFormat right
            // away already sees this renderer decline.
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
        // ExtensionClassNames.ffmpegExtractorClassName. The player is reached through the field named
        // listener and that object's enclosing instance; if either is null, the check is skipped.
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
        // Checked before valid, so these declines hold even for a healthy renderer; both compareTo
        // calls need a non-null sampleMimeType.
        if (format.sampleMimeType.compareTo("audio/raw") == 0 && Util.SDK_INT == 22) {
            return FORMAT_UNSUPPORTED_TYPE; //leave this format to another renderer.
        }
        if (format.sampleMimeType.compareTo("audio/flac") == 0) {
            return FORMAT_UNSUPPORTED_TYPE; //leave this format to another renderer.
        }
        // Only a renderer that has not failed defers to the base class codec lookup; after a
        // failure every format is declined.
        return valid ? super.supportsFormat(mediaCodecSelector, drmSessionManager, format) :
                FORMAT_UNSUPPORTED_TYPE;
    }

    /**
     * Passes the index from BaseRenderer so the listener can tell which renderer failed; with no
     * listener the failure is recorded only in valid.
     */
    private void notifyListener(Throwable throwable) {
        if (listener != null) {
            listener.onRendererUnavailable(getIndex(), this, throwable);
        }
    }

    @Override
    protected void releaseCodec() {
        // While valid, release failures propagate as usual; after render has already failed, a
        // second error from tearing down the broken codec is logged and swallowed so cleanup
        // continues.
        try {
            super.releaseCodec();
        } catch (Exception e) {
            if (valid) {
                throw e;
            } else {
                Log.w(TAG, "release codec has Exception.", e);
            }
        }
    }

    public void setRandomFailedForTest(boolean randomFailed) {
        this.randomFailed = randomFailed;
    }

    @Override
    public DecoderCounters getDecoderCounters() {
        // Exposes the base class decoderCounters through RendererDecoderCounter.
        return decoderCounters;
    }

    @Override
    public String getRendererTag() {
        // Fixed tag identifying this MediaCodec audio renderer through RendererTag.
        return "MC_AUDIO";
    }
}
