// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the common base of renderers: state, stream and position bookkeeping.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.util.MediaClock;

import java.io.IOException;

public abstract class BaseRenderer implements Renderer, RendererCapabilities {
    private final int trackType;
    private RendererConfiguration configuration;
    private int index;
    private int state;
    private SampleStream stream;
    private Format[] streamFormats;
    private long streamOffsetUs;
    private long readingPositionUs = C.TIME_END_OF_SOURCE;
    private boolean streamIsFinal;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public final int getTrackType() {
        return trackType;
    }

    @Override
    public final RendererCapabilities getCapabilities() {
        return this;
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public MediaClock getMediaClock() {
        return null;
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs,
            boolean joining, long offsetUs) throws ExoPlaybackException {
        if (state != STATE_DISABLED) {
            throw new IllegalStateException();
        }
        this.configuration = configuration;
        state = STATE_ENABLED;
        onEnabled(joining);
        replaceStream(formats, stream, offsetUs);
        onPositionReset(positionUs, joining);
    }

    @Override
    public final void start() throws ExoPlaybackException {
        if (state != STATE_ENABLED) {
            throw new IllegalStateException();
        }
        state = STATE_STARTED;
        onStarted();
    }

    /**
     * This stub's replaceStream does not check whether the current stream was marked final and
     * clears streamIsFinal itself. ExoPlayer's replaceStream requires that the flag is not set and
     * leaves it unchanged.
     */
    @Override
    public final void replaceStream(Format[] formats, SampleStream stream, long offsetUs) throws ExoPlaybackException {
        this.stream = stream;
        this.streamFormats = formats;
        this.streamOffsetUs = offsetUs;
        readingPositionUs = offsetUs;
        streamIsFinal = false;
        onStreamChanged(formats, offsetUs);
    }

    @Override
    public final SampleStream getStream() {
        return stream;
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        // This stub has no readSource, so readingPositionUs changes only through replaceStream and
        // resetPosition. This is true only after one of them was given C.TIME_END_OF_SOURCE,
        // whereas in ExoPlayer a read that reaches the end of the stream also sets it.
        return readingPositionUs == C.TIME_END_OF_SOURCE;
    }

    @Override
    public final long getReadingPositionUs() {
        return readingPositionUs;
    }

    @Override
    public final void setCurrentStreamFinal() {
        streamIsFinal = true;
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        return streamIsFinal;
    }

    @Override
    public final void maybeThrowStreamError() throws IOException {
        if (stream != null) {
            stream.maybeThrowError();
        }
    }

    @Override
    public final void resetPosition(long positionUs) throws ExoPlaybackException {
        streamIsFinal = false;
        readingPositionUs = positionUs;
        onPositionReset(positionUs, false);
    }

    @Override
    public final void stop() throws ExoPlaybackException {
        if (state != STATE_STARTED) {
            throw new IllegalStateException();
        }
        state = STATE_ENABLED;
        onStopped();
    }

    @Override
    public final void disable() {
        if (state != STATE_ENABLED) {
            throw new IllegalStateException();
        }
        state = STATE_DISABLED;
        stream = null;
        streamFormats = null;
        streamIsFinal = false;
        onDisabled();
    }

    /**
     * Here onReset runs in any state, while ExoPlayer's reset first checks that the renderer is
     * disabled.
     */
    @Override
    public final void reset() {
        onReset();
    }

    @Override
    public int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException {
        return ADAPTIVE_NOT_SUPPORTED;
    }

    @Override
    public void handleMessage(int what, Object object) throws ExoPlaybackException {
    }

    protected void onEnabled(boolean joining) throws ExoPlaybackException {
    }

    protected void onStreamChanged(Format[] formats, long offsetUs) throws ExoPlaybackException {
    }

    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
    }

    protected void onStarted() throws ExoPlaybackException {
    }

    protected void onStopped() throws ExoPlaybackException {
    }

    protected void onDisabled() {
    }

    protected void onReset() {
    }

    protected final RendererConfiguration getConfiguration() {
        return configuration;
    }

    protected final int getIndex() {
        return index;
    }

    protected final Format[] getStreamFormats() {
        return streamFormats;
    }

    protected final long getStreamOffsetUs() {
        return streamOffsetUs;
    }

    protected final boolean isSourceReady() {
        return hasReadStreamToEnd() ? streamIsFinal : stream != null && stream.isReady();
    }

    protected static boolean supportsFormatDrm(com.google.android.exoplayer2.drm.DrmSessionManager<?> drmSessionManager,
            com.google.android.exoplayer2.drm.DrmInitData drmInitData) {
        if (drmInitData == null) {
            return true;
        }
        return drmSessionManager != null && drmSessionManager.canAcquireSession(drmInitData);
    }
}
