// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the base of audio renderers that use a SimpleDecoder. The stand-in
// player plays no samples, so this renderer decodes nothing: it checks formats through its
// subclass and, as the media clock, advances its position with real time while started.
package com.google.android.exoplayer2.audio;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.util.MediaClock;

public abstract class SimpleDecoderAudioRenderer extends BaseRenderer implements MediaClock {
    protected final Handler eventHandler;
    protected final AudioRendererEventListener eventListener;
    protected final AudioProcessor[] audioProcessors;
    private DrmSessionManager<ExoMediaCrypto> drmSessionManager;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private long basePositionUs;
    private long startedAtMs = -1;

    public SimpleDecoderAudioRenderer(Handler eventHandler, AudioRendererEventListener eventListener,
            AudioProcessor... audioProcessors) {
        super(C.TRACK_TYPE_AUDIO);
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.audioProcessors = audioProcessors;
    }

    @Override
    public MediaClock getMediaClock() {
        return this;
    }

    @Override
    public final int supportsFormat(Format format) {
        return supportsFormatInternal(drmSessionManager, format);
    }

    protected abstract int supportsFormatInternal(DrmSessionManager<ExoMediaCrypto> drmSessionManager, Format format);

    protected abstract SimpleDecoder<?, ?, ? extends AudioDecoderException> createDecoder(Format format,
            ExoMediaCrypto mediaCrypto) throws AudioDecoderException;

    protected abstract Format getOutputFormat();

    /**
     * Empty in this stub, where ExoPlayer's renderer reads, decodes and writes samples to the
     * audio sink on each call.
     */
    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
    }

    @Override
    public boolean isEnded() {
        return hasReadStreamToEnd() && isCurrentStreamFinal();
    }

    @Override
    public boolean isReady() {
        // Always true here, where ExoPlayer's answer depends on the audio sink and the decoder's
        // state.
        return true;
    }

    @Override
    public long getPositionUs() {
        if (startedAtMs < 0) {
            return basePositionUs;
        }
        // ExoPlayer takes the position from its audio sink; here real time since onStarted, scaled
        // by speed, is added to the base, e.g. 2000 ms at speed 1.5 adds 3,000,000 µs.
        return basePositionUs + (long) ((SystemClock.elapsedRealtime() - startedAtMs) * 1000 * playbackParameters.speed);
    }

    @Override
    public PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters) {
        basePositionUs = getPositionUs();
        if (startedAtMs >= 0) {
            startedAtMs = SystemClock.elapsedRealtime();
        }
        this.playbackParameters = playbackParameters;
        return playbackParameters;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        basePositionUs = positionUs;
        if (startedAtMs >= 0) {
            startedAtMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onStarted() {
        startedAtMs = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onStopped() {
        basePositionUs = getPositionUs();
        startedAtMs = -1;
    }
}
