// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a position in time and bytes to seek to.
package com.google.android.exoplayer2.extractor;

public final class SeekPoint {
    public static final SeekPoint START = new SeekPoint(0, 0);

    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SeekPoint && timeUs == ((SeekPoint) o).timeUs && position == ((SeekPoint) o).position;
    }

    @Override
    public int hashCode() {
        return 31 * (int) timeUs + (int) position;
    }
}
