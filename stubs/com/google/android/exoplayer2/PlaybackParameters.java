// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): playback speed and pitch.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

    public final float speed;
    public final float pitch;
    public final boolean skipSilence;

    public PlaybackParameters(float speed) {
        this(speed, 1f, false);
    }

    public PlaybackParameters(float speed, float pitch) {
        this(speed, pitch, false);
    }

    public PlaybackParameters(float speed, float pitch, boolean skipSilence) {
        if (speed <= 0 || pitch <= 0) {
            throw new IllegalArgumentException();
        }
        this.speed = speed;
        this.pitch = pitch;
        this.skipSilence = skipSilence;
    }

    public long getMediaTimeUsForPlayoutTimeMs(long timeMs) {
        // Rounds once at the end; ExoPlayer rounds speed × 1000 first: speed 1.0001 over 1000 ms
        // gives 1000100 here, 1000000 there.
        return Math.round(timeMs * 1000d * speed);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlaybackParameters)) {
            return false;
        }
        PlaybackParameters p = (PlaybackParameters) o;
        return speed == p.speed && pitch == p.pitch && skipSilence == p.skipSilence;
    }

    @Override
    public int hashCode() {
        return ((17 * 31 + Float.floatToRawIntBits(speed)) * 31 + Float.floatToRawIntBits(pitch)) * 31 + (skipSilence ? 1 : 0);
    }
}
