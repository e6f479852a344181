/*
 * Acts as a do-nothing renderer that is also its own media clock, so its reported position changes
 * only when the position is reset, since render does no work. It accepts no formats, always
 * reports ready and never ended, and stores playback parameters without acting on them.
 */
package com.heytap.heytapplayer.renderer;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.util.MediaClock;

/**
 * A renderer that acts as its own media clock, reporting the last reset position.
 */
public class PositionClockRenderer extends BaseRenderer implements MediaClock, CapableRenderer {
    /**
     * Holds the last reset position in microseconds; stays 0 until the first reset.
     */
    private long positionUs = 0;
    private PlaybackParameters playbackParameters;

    /**
     * @param trackType The track type that the renderer handles. One of the {@code C.TRACK_TYPE_*}
     */
    public PositionClockRenderer(int trackType) {
        super(trackType);
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        super.onPositionReset(positionUs, joining);
        this.positionUs = positionUs;
    }

    /**
     * Empty, so after a reset to 5000000 the clock keeps reporting 5000000 until the next reset.
     */
    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
    }

    @Override
    public int supportsFormat(Format format) throws ExoPlaybackException {
        return FORMAT_UNSUPPORTED_TYPE;
    }

    @Override
    public long getPositionUs() {
        return positionUs;
    }

    @Override
    public PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
        // Echoes the requested parameters back as accepted.
        return this.playbackParameters;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public MediaClock getMediaClock() {
        return this;
    }

    @Override
    public boolean isEnded() {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }

}
