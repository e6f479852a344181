/*
 * A placeholder renderer that declines every format and acts as its own media clock. The clock
 * reports the position from the last reset and does not advance, because render does nothing.
 * Playback parameters are stored and handed back unchanged, and the renderer reports itself ready
 * and not ended at all times.
 */
package com.heytap.heytapplayer.renderer;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.util.MediaClock;

/**
 * Dummy renderer which does nothing.
 *
 */
public class DoNothingRenderer extends BaseRenderer implements MediaClock,
        DoNothingRendererCapabilities {

    /**
     * Written only by onPositionReset, so the clock holds the last reset or seek position.
     */
    private long positionUs = 0;
    private PlaybackParameters playbackParameters;


    public DoNothingRenderer(int trackType) {
        super(trackType);
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        super.onPositionReset(positionUs, joining);
        this.positionUs = positionUs;
    }

    @Override
    public int supportsFormat(Format format) throws ExoPlaybackException {
        return FORMAT_UNSUPPORTED_TYPE;
    }

    @Override
    public MediaClock getMediaClock() {
        return this;
    }

    @Override
    public long getPositionUs() {
        return positionUs;
    }

    @Override
    public PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Accepts the requested parameters as given, with no adjustment.
        this.playbackParameters = playbackParameters;
        return this.playbackParameters;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public boolean isEnded() {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // Do nothing.
    }

}
